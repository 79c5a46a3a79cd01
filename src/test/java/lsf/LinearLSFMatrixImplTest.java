/*
 * Checks two things about LinearLSFMatrixImpl. When given exactly sampled quadratic data, it
 * returns the constant, linear and quadratic coefficients in that order. When given two points
 * with two values each, solve throws InvalidMatrixException.
 */
package lsf;

import java.util.ArrayList;

import org.apache.commons.math.linear.InvalidMatrixException;
import org.apache.commons.math.linear.RealMatrixImpl;
import org.junit.Assert;
import org.junit.Test;

public class LinearLSFMatrixImplTest {

	@Test
	public void testSolveGivesQuadraticCoefficients() throws Exception {
		// y = 1 - 2x + 0.5x^2
		ArrayList<Double> xs = new ArrayList<Double>();
		ArrayList<Double> ys = new ArrayList<Double>();
		// Five points at x = 0..4 give y = 1, -0.5, -1, -0.5, 1, which lie exactly on the curve,
		// so the fit should match to rounding.
		for(int i = 0; i < 5; i++){
			xs.add((double) i);
			ys.add(1 - 2.0 * i + 0.5 * i * i);
		}

		LinearLSFMatrixImpl lsf = new LinearLSFMatrixImpl(LinearLSFMatrixImpl.makeIndependentVariableArrayQuadratic(xs), ys);

		Assert.assertArrayEquals(new double[] {1, -2, 0.5}, lsf.solve(), 1e-9);
		Assert.assertEquals(0.5, lsf.calcDefficiency(new RealMatrixImpl(new double[][] {{1, 0}, {1, 1}})), 1e-9);
	}

	@Test(expected = InvalidMatrixException.class)
	public void testSolveWithFewerRowsThanColumnsThrows() throws Exception {
		ArrayList<double[]> xs = new ArrayList<double[]>();
		xs.add(new double[] {1, 2});
		xs.add(new double[] {3, 5});
		ArrayList<Double> ys = new ArrayList<Double>();
		ys.add(1.0);
		ys.add(2.0);

		// The exception is expected from solve, so construction alone must not throw for this
		// input.
		new LinearLSFMatrixImpl(xs, ys).solve();
	}
}
