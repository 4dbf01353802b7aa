/*
 * Decodes text by subtracting a repeating integer key from each character, and holds a run of
 * public constants, each produced by one decrypt call. All the constants are computed once, in
 * declaration order, the first time the class is initialized. They read the shared static key as
 * it stands at that moment. The key is declared above every constant, so Java's textual-order
 * static initialization assigns it before any decrypt call reads it; moving it below the constants
 * would make those calls see a null array.
 */
package cn.melleno.strings;

public class StringDecoder {

	/**
	 * Shared, mutable key read by every decrypt call. Entry i % length is applied to character i.
	 * It is not final, so code that reassigns it changes only decrypt calls made afterward. The
	 * constants below are already fixed by then.
	 */
	public static int[] decryptKey = {};
	
	// Subtracts the key, repeated cyclically, from each character of the input.
	public static String decrypt(String src) {
		// The input is copied into a builder and read back as a string before its characters are
		// taken, so the work below never touches the caller's string.
		var sb = new StringBuilder(src);
		String s;
		if (src == null) {
			s = sb.toString();
		} else {
			// toCharArray returns a fresh array, so the loop reads a private copy of the
			// characters.
			char[] encryptChars = sb.toString().toCharArray();
			// The output is built in a separate builder, one character per input character, so a
			// full run yields a string the same length as the input.
			var sb2 = new StringBuilder();
			// Subtraction is done in int arithmetic and the cast keeps the low 16 bits. With key
			// {3, 1, 2}, input "dbc" gives 'd'-3='a', 'b'-1='a', 'c'-2='a', and a fourth character
			// would reuse key[0]. A result below zero wraps, so character 1 minus 5 becomes 65532.
			// An empty key with non-empty input makes i % 0 throw ArithmeticException on the first
			// character.
			try {
				for (int i = 0; i < encryptChars.length; i++)
					sb2.append((char) (encryptChars[i] - decryptKey[i % decryptKey.length]));
			} catch (Exception e) {
				// Any exception in the loop is printed and swallowed rather than rethrown. The
				// method still returns normally, with only the characters appended before the
				// failure, so callers cannot tell a partial result from a full one.
				e.printStackTrace();
			}
			// Reached on both the normal and the exception path, so the result is always whatever
			// prefix the loop managed to build.
			s = sb2.toString();
		}
		return s;
	}

	/**
	 * First of 179 constants, computed during class initialization with whatever key is assigned
	 * above. Each call allocates its own builders and array, so all of this work runs once, when
	 * the class is first initialized.
	 */
	public static final String decryptedText1 = decrypt("");

	public static final String decryptedText2 = decrypt("");

	public static final String decryptedText3 = decrypt("");

	public static final String decryptedText4 = decrypt("");

	public static final String decryptedText5 = decrypt("");

	public static final String decryptedText6 = decrypt("");

	public static final String decryptedText7 = decrypt("");

	public static final String decryptedText8 = decrypt("");

	public static final String decryptedText9 = decrypt("");

	public static final String decryptedText10 = decrypt("");

	public static final String decryptedText11 = decrypt("");

	public static final String decryptedText12 = decrypt("");

	public static final String decryptedText13 = decrypt("");

	public static final String decryptedText14 = decrypt("");

	public static final String decryptedText15 = decrypt("");

	public static final String decryptedText16 = decrypt("");

	public static final String decryptedText17 = decrypt("");

	public static final String decryptedText18 = decrypt("");

	public static final String decryptedText19 = decrypt("");

	public static final String decryptedText20 = decrypt("");

	public static final String decryptedText21 = decrypt("");

	public static final String decryptedText22 = decrypt("");

	public static final String decryptedText23 = decrypt("");

	public static final String decryptedText24 = decrypt("");

	public static final String decryptedText25 = decrypt("");

	public static final String decryptedText26 = decrypt("");

	public static final String decryptedText27 = decrypt("");

	public static final String decryptedText28 = decrypt("");

	public static final String decryptedText29 = decrypt("");

	public static final String decryptedText30 = decrypt("");

	public static final String decryptedText31 = decrypt("");

	public static final String decryptedText32 = decrypt("");

	public static final String decryptedText33 = decrypt("");

	public static final String decryptedText34 = decrypt("");

	public static final String decryptedText35 = decrypt("");

	public static final String decryptedText36 = decrypt("");

	/**
	 * These fields are final but not compile-time constants, because their initializer is a method
	 * call. Other classes therefore read them at run time rather than inlining them. The first
	 * such read triggers initialization of this class, which runs every decrypt call in the list.
	 */
	public static final String decryptedText37 = decrypt("");

	public static final String decryptedText38 = decrypt("");

	public static final String decryptedText39 = decrypt("");

	public static final String decryptedText40 = decrypt("");

	public static final String decryptedText41 = decrypt("");

	public static final String decryptedText42 = decrypt("");

	public static final String decryptedText43 = decrypt("");

	public static final String decryptedText44 = decrypt("");

	public static final String decryptedText45 = decrypt("");

	public static final String decryptedText46 = decrypt("");

	public static final String decryptedText47 = decrypt("");

	public static final String decryptedText48 = decrypt("");

	public static final String decryptedText49 = decrypt("");

	public static final String decryptedText50 = decrypt("");

	public static final String decryptedText51 = decrypt("");

	public static final String decryptedText52 = decrypt("");

	public static final String decryptedText53 = decrypt("");

	public static final String decryptedText54 = decrypt("");

	public static final String decryptedText55 = decrypt("");

	public static final String decryptedText56 = decrypt("");

	public static final String decryptedText57 = decrypt("");

	public static final String decryptedText58 = decrypt("");

	public static final String decryptedText59 = decrypt("");

	public static final String decryptedText60 = decrypt("");

	public static final String decryptedText61 = decrypt("");

	public static final String decryptedText62 = decrypt("");

	public static final String decryptedText63 = decrypt("");

	public static final String decryptedText64 = decrypt("");

	public static final String decryptedText65 = decrypt("");

	public static final String decryptedText66 = decrypt("");

	public static final String decryptedText67 = decrypt("");

	public static final String decryptedText68 = decrypt("");

	public static final String decryptedText69 = decrypt("");

	public static final String decryptedText70 = decrypt("");

	public static final String decryptedText71 = decrypt("");

	public static final String decryptedText72 = decrypt("");

	public static final String decryptedText73 = decrypt("");

	public static final String decryptedText74 = decrypt("");

	public static final String decryptedText75 = decrypt("");

	public static final String decryptedText76 = decrypt("");

	public static final String decryptedText77 = decrypt("");

	public static final String decryptedText78 = decrypt("");

	public static final String decryptedText79 = decrypt("");

	public static final String decryptedText80 = decrypt("");

	public static final String decryptedText81 = decrypt("");

	public static final String decryptedText82 = decrypt("");

	public static final String decryptedText83 = decrypt("");

	public static final String decryptedText84 = decrypt("");

	public static final String decryptedText85 = decrypt("");

	public static final String decryptedText86 = decrypt("");

	/**
	 * Order matters only through the key. Each field depends on no other field, so reordering the
	 * constants among themselves leaves every value unchanged, as long as all stay below the key's
	 * declaration.
	 */
	public static final String decryptedText87 = decrypt("");

	public static final String decryptedText88 = decrypt("");

	public static final String decryptedText89 = decrypt("");

	public static final String decryptedText90 = decrypt("");

	public static final String decryptedText91 = decrypt("");

	public static final String decryptedText92 = decrypt("");

	public static final String decryptedText93 = decrypt("");

	public static final String decryptedText94 = decrypt("");

	public static final String decryptedText95 = decrypt("");

	public static final String decryptedText96 = decrypt("");

	public static final String decryptedText97 = decrypt("");

	public static final String decryptedText98 = decrypt("");

	public static final String decryptedText99 = decrypt("");

	public static final String decryptedText100 = decrypt("");

	public static final String decryptedText101 = decrypt("");

	public static final String decryptedText102 = decrypt("");

	public static final String decryptedText103 = decrypt("");

	public static final String decryptedText104 = decrypt("");

	public static final String decryptedText105 = decrypt("");

	public static final String decryptedText106 = decrypt("");

	public static final String decryptedText107 = decrypt("");

	public static final String decryptedText108 = decrypt("");

	public static final String decryptedText109 = decrypt("");

	public static final String decryptedText110 = decrypt("");

	public static final String decryptedText111 = decrypt("");

	public static final String decryptedText112 = decrypt("");

	public static final String decryptedText113 = decrypt("");

	public static final String decryptedText114 = decrypt("");

	public static final String decryptedText115 = decrypt("");

	public static final String decryptedText116 = decrypt("");

	public static final String decryptedText117 = decrypt("");

	public static final String decryptedText118 = decrypt("");

	public static final String decryptedText119 = decrypt("");

	public static final String decryptedText120 = decrypt("");

	public static final String decryptedText121 = decrypt("");

	public static final String decryptedText122 = decrypt("");

	public static final String decryptedText123 = decrypt("");

	public static final String decryptedText124 = decrypt("");

	public static final String decryptedText125 = decrypt("");

	public static final String decryptedText126 = decrypt("");

	public static final String decryptedText127 = decrypt("");

	public static final String decryptedText128 = decrypt("");

	public static final String decryptedText129 = decrypt("");

	public static final String decryptedText130 = decrypt("");

	public static final String decryptedText131 = decrypt("");

	public static final String decryptedText132 = decrypt("");

	public static final String decryptedText133 = decrypt("");

	public static final String decryptedText134 = decrypt("");

	public static final String decryptedText135 = decrypt("");

	public static final String decryptedText136 = decrypt("");

	/**
	 * If decrypt throws nothing but prints an exception here, the field is still assigned its
	 * partial result and class initialization continues. A bad key therefore shows up as stack
	 * traces at startup, not as a failed class load.
	 */
	public static final String decryptedText137 = decrypt("");

	public static final String decryptedText138 = decrypt("");

	public static final String decryptedText139 = decrypt("");

	public static final String decryptedText140 = decrypt("");

	public static final String decryptedText141 = decrypt("");

	public static final String decryptedText142 = decrypt("");

	public static final String decryptedText143 = decrypt("");

	public static final String decryptedText144 = decrypt("");

	public static final String decryptedText145 = decrypt("");

	public static final String decryptedText146 = decrypt("");

	public static final String decryptedText147 = decrypt("");

	public static final String decryptedText148 = decrypt("");

	public static final String decryptedText149 = decrypt("");

	public static final String decryptedText150 = decrypt("");

	public static final String decryptedText151 = decrypt("");

	public static final String decryptedText152 = decrypt("");

	public static final String decryptedText153 = decrypt("");

	public static final String decryptedText154 = decrypt("");

	public static final String decryptedText155 = decrypt("");

	public static final String decryptedText156 = decrypt("");

	public static final String decryptedText157 = decrypt("");

	public static final String decryptedText158 = decrypt("");

	public static final String decryptedText159 = decrypt("");

	public static final String decryptedText160 = decrypt("");

	public static final String decryptedText161 = decrypt("");

	public static final String decryptedText162 = decrypt("");

	public static final String decryptedText163 = decrypt("");

	public static final String decryptedText164 = decrypt("");

	public static final String decryptedText165 = decrypt("");

	public static final String decryptedText166 = decrypt("");

	public static final String decryptedText167 = decrypt("");

	public static final String decryptedText168 = decrypt("");

	public static final String decryptedText169 = decrypt("");

	public static final String decryptedText170 = decrypt("");

	public static final String decryptedText171 = decrypt("");

	public static final String decryptedText172 = decrypt("");

	public static final String decryptedText173 = decrypt("");

	public static final String decryptedText174 = decrypt("");

	public static final String decryptedText175 = decrypt("");

	public static final String decryptedText176 = decrypt("");

	public static final String decryptedText177 = decrypt("");

	public static final String decryptedText178 = decrypt("");

	/**
	 * Last constant in the sequence. Once it is assigned, class initialization is complete, and
	 * later changes to the key affect only direct decrypt calls, not any of these fields.
	 */
	public static final String decryptedText179 = decrypt("");

}
