/*
 * Checks LSFDataGenerator's polynomial evaluation and the tab-separated x and y rows it writes.
 */
package misc;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Assert;
import org.junit.Test;

public class LSFDataGeneratorTest {

	@Test
	public void testNthOrderExpressionValueAndFile() throws Exception {
		double[] coefficient = {1, 2, 3};
		// Coefficient index is the power of x: 1 + 2*2 + 3*2^2 = 17.
		Assert.assertEquals(17, LSFDataGenerator.calcNthOrderExpressionValue(coefficient, 2), 1e-9);

		// Start 0.5, step 0.25 and count 3 give rows at x = 0.5, 0.75 and 1.0.
		LSFDataGenerator.makeNthOrderExpressionTest("data/test-nth.csv", coefficient, 0.5, 0.25, 3);
		BufferedReader reader = new BufferedReader(new FileReader("data/test-nth.csv"));
		for(int i = 0; i < 3; i++){
			String[] token = reader.readLine().split("\t");
			double x = 0.5 + 0.25 * i;
			Assert.assertEquals(x, Double.parseDouble(token[0]), 1e-9);
			Assert.assertEquals(1 + 2 * x + 3 * x * x, Double.parseDouble(token[1]), 1e-9);
		}
		// Exactly three rows are written.
		Assert.assertNull(reader.readLine());
		reader.close();
	}
}
