/*
 * Builds seven line lists of party-game prompts and random-pick choices, joining items with CR LF,
 * and writes each to its own text file in the directory held by CQActivity.filePath through
 * readwriteFile.writeFileSdcardFile, one call per file in fixed order.
 */
package wei.file;

import wei.activity.CQActivity;

public class WriteFile {

	public void writefile() { 
		
		  // CR LF line separator
		  byte[] buffer = new byte[] { 0x0D, 0x0A };    
	        // Decoded with the default charset, but both bytes are ASCII, so the result is the
	        // two-character "\r\n".
	        String newLine = new String(buffer);  
	        
			// Items are joined with no trailing separator, so the text holds exactly one line per
			// item.
			String txt1 = "和男/女朋友进行到哪一步了"+newLine+"最喜欢在座哪位异性"+newLine
		+"内衣/裤颜色"+newLine+"初吻年龄"+newLine+"自己最丢人的事"+newLine+"最后一次发自内心的笑是什么时候"
		+newLine+"愿意为爱情牺牲到什么程度"+newLine+"朋友和男/女朋友那个重要"+newLine+"身上哪个部位最敏感"+newLine
		+"如果有来生，你选择当？"+newLine+"你会选择Having sex before marriage吗？"+newLine+"如果让你选择做一个电影中的角色，你会选谁呢？"+newLine
		+"哭得最伤心的是哪一次？为什么？"+newLine+"第一次在什么地方发生的";
		

		
		// Several items keep a space before the separator, and that space becomes part of the
		// line's text.
		String txt2 = "背一位异性绕场一周 "+newLine+"唱青藏高原最后一句 "+newLine+"做一个大家都满意的鬼脸 "+newLine+"抱一位异性直到下一轮真心话大冒险结束 "+newLine+	"像一位异性表白3分钟 "+newLine+"与一位异性十指相扣，对视10秒 "+newLine+	"做自己最性感、最妩媚的表情或动作 "+newLine+"跳草裙舞、脱衣舞"+newLine+"蹲在凳子上作便秘状 "+newLine+	"神情的吻墙10秒 "+newLine+	"模仿古代特殊职业女子拉客 "+newLine+"模仿脑白金广告，边唱边跳 "+newLine+"对陌生人美眉挤眉弄眼 "+newLine+"侧抱互相喂 酒、喂吃的"+newLine+"原地转10圈"+newLine+"对外大喊我是 猪";
		
		
		String txt3 = "兰州拉面"+newLine+"沙县小吃"+newLine+"煌上煌"+newLine+"麦当劳"+newLine+"肯德基"
		+newLine+"饭堂"+newLine+	"八哥酸辣粉"+	newLine+	"必胜客"+newLine+	"鸭血粉丝";
		
		// Unlike the other lists, this one ends with a CR LF after the last value K.
		String txt4 = "A"+newLine+"二"+newLine+"三"+newLine+"四"+newLine+"五"+newLine+"六"
		+newLine+"七"+newLine+"八"+newLine+"九"+newLine+"十"+newLine+"J"+newLine+"Q"+newLine+"K"+newLine;
		
		String txt5 = "小明"+newLine+"小红"+newLine+"小蔡"+newLine+"小佳"+newLine+"小国"+newLine+"小伟"
		+newLine+"小吴"+newLine+	"胖虎"+newLine+	"小夫"+newLine+	"静香"+newLine+	"娟娟";
		
		String txt6 = "一"+newLine+"二"+newLine+"三"+newLine+"四"+newLine+"五"+newLine+"六";
		
		// Numbers 1 through 15 are written as text, one per line.
		String txt7 = "1"+newLine+"2"+newLine+"3"+newLine+"4"+newLine+"5"+newLine+"6"
		+newLine+"7"+newLine+"8"+newLine+"9"+newLine+"10"+newLine+"11"+newLine+"12"+newLine+"13"+newLine+"14"+newLine+"15";
		
		// The file name is appended directly, so filePath must already end with a path separator
		// for the file to land inside that directory.
		String lujin1 = CQActivity.filePath+"真心话.txt";
		String lujin2 = CQActivity.filePath+"大冒险.txt";
		String lujin3 = CQActivity.filePath+"吃什么？.txt";
		String lujin4 = CQActivity.filePath+"抽癞子.txt";
		String  lujin5= CQActivity.filePath+"同学.txt";
		String  lujin6= CQActivity.filePath+"骰子.txt";
		String  lujin7= CQActivity.filePath+"桌球.txt";
		
		readwriteFile writeFile=new readwriteFile();
		writeFile.writeFileSdcardFile(lujin1,txt1);
		writeFile.writeFileSdcardFile(lujin2,txt2);
		writeFile.writeFileSdcardFile(lujin3,txt3);
		writeFile.writeFileSdcardFile(lujin4,txt4);
		writeFile.writeFileSdcardFile(lujin5,txt5);
		writeFile.writeFileSdcardFile(lujin6,txt6);
		writeFile.writeFileSdcardFile(lujin7,txt7);
	}


}
