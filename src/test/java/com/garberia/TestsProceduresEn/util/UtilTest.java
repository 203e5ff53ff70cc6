package com.garberia.TestsProceduresEn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtilTest {

	@Test
	public void bcConvertMapsFullWidthAndHalfWidth() {
		assertEquals("CAT Scan ~!", BCConvert.q2b("ＣＡＴ　Ｓｃａｎ ～！"));
		assertEquals("ＣＡＴ　Ｓｃａｎ", BCConvert.b2q("CAT Scan"));
		assertEquals("é心", BCConvert.q2b("é心"));
		assertNull(BCConvert.q2b((String) null));
	}

	@Test
	public void stringFormatEscapesTheQuery() {
		assertEquals("http://h/a b?x=gi+series+x", DataUtil.stringFormat("http://h/a b?x=gi series　x"));
		assertEquals("http://h/p?x=100%25%23%2B%22", DataUtil.stringFormat("http://h/p?x=100%#+\""));
		assertEquals("http://h/p?x=a?b+c", DataUtil.stringFormat("http://h/p?x=a?b c"));
	}
}
