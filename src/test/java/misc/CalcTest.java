/*
 * Checks Calc's add and sub on fixed operands within small tolerances, sharing one Calc that
 * beforeClass creates before all tests.
 */
package misc;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class CalcTest {

	static Calc calc;
	
	@BeforeClass
	public static void beforeClass() throws Exception {
		calc = new Calc();
	}

	@Test
	public void testAdd() throws Exception {
		//0.0に0.2の幅が与えられたら、0.1はオッケーですよっていう
		Assert.assertEquals(0, 0.1, 0.2);
		// Expects 1 + 1 to land within 0.1 of 2.
		Assert.assertEquals(2, calc.add(1, 1), 0.1);
	}

	@Test
	public void testSub() throws Exception {
		Assert.assertEquals(1, calc.sub(2, 1), 0.001);
		Assert.assertEquals(15, calc.sub(20, 5), 0.001);
		Assert.assertEquals(15, calc.sub(20, 5), 0.001);
	}

}
