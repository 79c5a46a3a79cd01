/*
 * Checks that NVariableLinearLSF, fitted to exact two-variable data, returns the intercept first,
 * then one coefficient per variable in column order.
 */
package lsf;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class NVariableLinearLSFTest {

	@Test
	public void testSolveGivesInterceptThenCoefficients() throws Exception {
		// y = 1 + 2*x1 - 3*x2
		double[][] xs = {{0, 0}, {1, 0}, {0, 1}, {1, 1}, {2, 1}};
		ArrayList<Double> ys = new ArrayList<Double>();
		// For example, the row {2, 1} gives 1 + 4 - 3 = 2.
		for(double[] x : xs)
			ys.add(1 + 2 * x[0] - 3 * x[1]);

		double[] solutions = new NVariableLinearLSF(new ArrayList<double[]>(Arrays.asList(xs)), ys).solve();

		Assert.assertArrayEquals(new double[] {1, 2, -3}, solutions, 1e-9);
	}
}
