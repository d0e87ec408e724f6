package com.easy.perfectbill;

/**
 * One list row of the bill, estimate and table screens. The row is built from a String[] of 6
 * to 13 values; a value past the end of a shorter row reads as "".
 */
public class ABC_ListView_Temp_Items {

	String val1, val2, val3, val4, val5, val6, val7, val8, val9, val10, val11, val12, val13;

	public ABC_ListView_Temp_Items(String[] vals) {
		val1 = V(vals, 0);
		val2 = V(vals, 1);
		val3 = V(vals, 2);
		val4 = V(vals, 3);
		val5 = V(vals, 4);
		val6 = V(vals, 5);
		val7 = V(vals, 6);
		val8 = V(vals, 7);
		val9 = V(vals, 8);
		val10 = V(vals, 9);
		val11 = V(vals, 10);
		val12 = V(vals, 11);
		val13 = V(vals, 12);
	}

	private static String V(String[] vals, int i) {
		return (i < vals.length && vals[i] != null) ? vals[i] : "";
	}

	public String getVal1() { return val1; }
	public String getVal2() { return val2; }
	public String getVal3() { return val3; }
	public String getVal4() { return val4; }
	public String getVal5() { return val5; }
	public String getVal6() { return val6; }
	public String getVal7() { return val7; }
	public String getVal8() { return val8; }
	public String getVal9() { return val9; }
	public String getVal10() { return val10; }
	public String getVal11() { return val11; }
	public String getVal12() { return val12; }
	public String getVal13() { return val13; }

	public void setVal3(String val) { val3 = val; }
	public void setVal4(String val) { val4 = val; }
	public void setVal5(String val) { val5 = val; }
	public void setVal9(String val) { val9 = val; }
	public void setVal13(String val) { val13 = val; }
}
