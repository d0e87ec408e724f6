package com.easy.perfectbill.xExcel;

/**
 * One (x, y) point read from a spreadsheet row by ReadExcel.
 */
public class XYValue {
	private double x;
	private double y;

	public XYValue(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() { return x; }

	public double getY() { return y; }
}
