package branorel.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void filterStringReplacesWholeTokensOfTheTableOnly() throws Exception {
		Hashtable<String, String> table = new Hashtable<String, String>();
		table.put("$jspath", "a.js");
		table.put("$fakesmiljspath", "b.js");
		table.put("$flag", "$1\\x");
		assertEquals("a.js?b.js $jspaths $other $1\\x",
			Util.filterString("$jspath?$fakesmiljspath $jspaths $other $flag", table).toString());
	}
}
