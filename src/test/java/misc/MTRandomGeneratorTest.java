/*
 * Feeds MTRandomGenerator into Commons Math's UniformRandomGenerator and checks that 100
 * normalized draws stay in range.
 */
package misc;

import org.apache.commons.math.random.RandomGenerator;
import org.apache.commons.math.random.UniformRandomGenerator;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class MTRandomGeneratorTest {

	static RandomGenerator randomGenerator;
	static UniformRandomGenerator uniformRandomGenerator;

	@BeforeClass
	public static void beforeClass() throws Exception {
		randomGenerator = new MTRandomGenerator();
		uniformRandomGenerator = new UniformRandomGenerator(randomGenerator);
	}

	@Test
	public void testUniformRandomGenerator() throws Exception {

		for(int i=0; i<100; i++) {
			double value = uniformRandomGenerator.nextNormalizedDouble();
			// nextNormalizedDouble spreads the source's uniform values over [-√3, √3], the
			// interval with zero mean and unit variance.
			Assert.assertTrue(-Math.sqrt(3) <= value && value <= Math.sqrt(3));			
		}
	}
}
