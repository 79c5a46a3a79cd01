/*
 * Stand-in for the MTRandom library class (net.goui.util.MTRandom), which no package registry
 * serves. It is a java.util.Random whose bits come from the Mersenne Twister of commons-math3.
 */
package net.goui.util;

import java.util.Random;

import org.apache.commons.math3.random.MersenneTwister;

public class MTRandom extends Random {

	private static final long serialVersionUID = 1L;

	// Left without an initializer: Random's constructor calls setSeed before this class's fields
	// would be initialized.
	private MersenneTwister twister;

	/** Seeds from Random's own seed, which differs on every call. */
	public MTRandom() {
		super();
	}

	public MTRandom(long seed) {
		super(seed);
	}

	@Override
	public synchronized void setSeed(long seed) {
		super.setSeed(seed);
		if (twister == null)
			twister = new MersenneTwister(seed);
		else
			twister.setSeed(seed);
	}

	@Override
	protected synchronized int next(int bits) {
		return twister.nextInt() >>> (32 - bits);
	}
}
