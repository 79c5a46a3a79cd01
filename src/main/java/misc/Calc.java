/*
 * Integer addition and subtraction; results wrap on int overflow.
 */
package misc;

public class Calc {

	public int add(int a, int b) {
		return a + b;
	}

	public int sub(int a, int b) {
		return a - b;
	}
}
