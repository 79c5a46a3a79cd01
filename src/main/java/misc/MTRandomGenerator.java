/*
 * Makes MTRandom usable as a Commons Math RandomGenerator through inherited methods alone.
 */
package misc;

import net.goui.util.MTRandom;

import org.apache.commons.math.random.RandomGenerator;

public class MTRandomGenerator extends MTRandom implements RandomGenerator {

	private static final long serialVersionUID = -7548713646195689757L;
	
}
