/*
 * Builds a quadratic data file with makeTestFile and fits it with QuadraticExpressionLSF. It then
 * reads the tab-separated files data/qresult.csv and data/qresultError.csv row by row, checking
 * each x, its fitted value and a zero error.
 */
package main;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Assert;
import org.junit.Test;

public class QuadraticExpressionLSFTest {

	@Test
	public void testFitOfItsOwnTestFile() throws Exception {
		// y = 1 - 2x + 0.5x^2 at x = -2, -1.5, ..., 2
		QuadraticExpressionLSF.makeTestFile("data/test-quadratic.csv", new double[] {1, -2, 0.5}, -2, 0.5, 9);
		new QuadraticExpressionLSF("data/test-quadratic.csv");

		BufferedReader fitted = new BufferedReader(new FileReader("data/qresult.csv"));
		BufferedReader errors = new BufferedReader(new FileReader("data/qresultError.csv"));
		// Arguments -2, 0.5 and 9 give x = -2, -1.5, ..., 2, so row i holds -2 + 0.5i.
		for(int i = 0; i < 9; i++){
			String[] fit = fitted.readLine().split("\t");
			double x = Double.parseDouble(fit[0]);
			Assert.assertEquals(-2 + 0.5 * i, x, 1e-9);
			Assert.assertEquals(1 - 2 * x + 0.5 * x * x, Double.parseDouble(fit[1]), 1e-9);
			Assert.assertEquals(0, Double.parseDouble(errors.readLine().split("\t")[1]), 1e-9);
		}
		// The fitted file must hold exactly nine rows, one per sample.
		Assert.assertNull(fitted.readLine());
		fitted.close();
		errors.close();
	}
}
