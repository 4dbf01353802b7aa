/*
 * Reads and writes whole files in one go, opening a new stream on every call and keeping no state
 * between calls; bytes are gathered in full before decoding, so a UTF-8 character split across two
 * 4096-byte reads still decodes whole.
 */
package wei.file;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes the list files on external storage, as UTF-8 text.
 */
public class readwriteFile {

	/**
	 * Gives the whole file as text, or "" when it cannot be read.
	 */
	public String readFileSdcardFile(String fileName) {
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = fin.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			fin.close();
			res = out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A missing or unreadable file gives the same empty string as an empty file, so a caller
		// cannot tell them apart.
		return res;
	}

	/**
	 * Replaces the file's content with the text.
	 */
	public void writeFileSdcardFile(String fileName, String writeStr) {
		try {
			FileOutputStream fout = new FileOutputStream(fileName);
			fout.write(writeStr.getBytes("UTF-8"));
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
