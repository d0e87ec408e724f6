/*
 * Declares an empty public class with no fields or methods.
 */
package com.easy.perfectbill;

public class BarCodeQR {
}
