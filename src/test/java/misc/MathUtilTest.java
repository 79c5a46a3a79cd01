/*
 * Exercises MathUtil's Gaussian sample statistics, unit-norm normalization, Euclidean distance,
 * seed reproducibility and the length checks that throw ArithmeticException. Gram-Schmidt is
 * checked against hand-worked bases and for mutual orthogonality. Every test draws from MathUtil's
 * single static generator, so the seed tests reset the sequence seen by whatever runs after them.
 * Several tests also write tab-separated files under data/, and their write failures are only
 * printed.
 */
package misc;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.math.stat.StatUtils;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class MathUtilTest {

	@BeforeClass
	public static void beforeClass() throws Exception {
		
	}

	@Test
	public void testGaussianRandom() throws Exception {
	  
	  double mean = 1;
	  double variance = 0.5;
	  int num = 100000;
	  
	  double[] array = new double[num];
	  for(int i=0; i<num; i++) {
	    array[i] = MathUtil.getGaussianRandomValue(mean, variance);
	  }
	  
	  double actualMean = StatUtils.mean(array);
	  double actualVariance = StatUtils.variance(array, actualMean);
	  
	  // With 100000 samples of variance 0.5, the standard error of the mean is about √(0.5/100000)
	  // ≈ 0.0022, so the 0.01 tolerance is roughly 4.5 standard errors; the spread of the sample
	  // variance is of the same size.
	  Assert.assertEquals(mean, actualMean, 0.01);
	  Assert.assertEquals(variance, actualVariance, 0.01);
	}
	
	/**
	 * Writes num pairs of independent standard normal draws to ./data/gaussian.dat, one
	 * tab-separated pair per line.
	 */
	private void makeTwoVariablesGaussianRandomValue(int num) {
	  
	  String filename = "./data/gaussian.dat";
	  String delim = "\t";
	  
	  try {
	    BufferedWriter bw = new BufferedWriter(new FileWriter(filename));
	    for(int i=0; i<num; i++) {
	      double x = MathUtil.getGaussianRandomValue();
	      double y = MathUtil.getGaussianRandomValue();
	      bw.write(x + delim + y + "\n");
	    }
	    bw.close();
	  } catch (IOException e) {
	    e.printStackTrace();
	  }
	}

	/**
	 * Same layout as the Gaussian writer, with [0, 1) draws written to ./data/uniform.dat.
	 */
	private void makeTwoVariablesUniformRandomValue(int num) {
	  
	  String filename = "./data/uniform.dat";
	  String delim = "\t";
	  
	  try {
	    BufferedWriter bw = new BufferedWriter(new FileWriter(filename));
	    for(int i=0; i<num; i++) {
	      double x = MathUtil.getUniformallyRandomValue();
	      double y = MathUtil.getUniformallyRandomValue();
	      bw.write(x + delim + y + "\n");
	    }
	    bw.close();
	  } catch (IOException e) {
	    e.printStackTrace();
	  }
	}
	
	/**
	 * Asserts nothing; it passes unless an unchecked exception escapes, since IOException is
	 * caught and printed.
	 */
	@Test
	public void testGetGaussianRandomValue() throws Exception {
	  makeTwoVariablesGaussianRandomValue(10000);
	}
	
	@Test
	public void testGetUniformallyRandomValue() throws Exception {
	  makeTwoVariablesUniformRandomValue(10000);	  
	}
	
	/**
	 * Each vector becomes two lines, an all-zero origin and then its components, so (1, 0, 1)
	 * writes 0 0 0 and then 1.0 0.0 1.0, tab-separated.
	 */
	private void writeVectorList(ArrayList<double[]> vectorList, String filename) {
	  
	  try {
	    BufferedWriter bw = new BufferedWriter(new FileWriter(filename));
	    for(int i=0; i<vectorList.size(); i++) {
	      double[] vec = vectorList.get(i);
	      
	      String str = "";
	      for(int j=0; j<vec.length; j++) {
		// Appends the int 0, which becomes the text "0".
		str += 0;
		if(j != vec.length-1) str += "\t";
		else str += "\n";
	      }
	      bw.write(str);

	      str = "";
	      for(int j=0; j<vec.length; j++) {
		str += vec[j];
		if(j != vec.length-1) str += "\t";
		else str += "\n";
	      }
	      bw.write(str);
	    }
	    bw.close();
	  } catch (IOException e) {
	    e.printStackTrace();
	  }	  
	}
	
	@Test
	public void testGramSchmidtOrthogonalization() throws Exception {
	  
	  ArrayList<double[]> vectorList = new ArrayList<double[]>();
	  double[] v1 = new double[] {1, 0, 1};
	  double[] v2 = new double[] {-1, 1, 3};
	  double[] v3 = new double[] {1, -1, 2};

	  vectorList.add(v1);
	  vectorList.add(v2);
	  vectorList.add(v3);
	  
	  ArrayList<double[]> baselist = MathUtil.applyGramSchmidtOrthogonalization(vectorList);
	  
	  double[] ans1 = new double[] {1/Math.sqrt(2), 0, 1/Math.sqrt(2)};
	  // Worked: e1 = (1, 0, 1)/√2; v2 · e1 = √2, so v2 − (1, 0, 1) = (-2, 1, 2), whose norm 3
	  // gives this row.
	  double[] ans2 = new double[] {-2/3.0, 1/3.0, 2/3.0};
	  // Worked: v3 · e1 = 3/√2 and v3 · e2 = 1/3; subtracting both projections leaves (-5, -20,
	  // 5)/18, with norm 5√2/6, giving (-√2/6, -4√2/6, √2/6).
	  double[] ans3 = new double[] {-1 * Math.sqrt(2)/6, -4 * Math.sqrt(2)/6 , 1/Math.sqrt(2)/3};
	  for(int i=0; i<v1.length; i++) {
	    Assert.assertEquals(ans1[i], baselist.get(0)[i], 0.001);
	  }
	  for(int i=0; i<v2.length; i++) {
	    Assert.assertEquals(ans2[i], baselist.get(1)[i], 0.001);
	  }
	  for(int i=0; i<v3.length; i++) {
	    Assert.assertEquals(ans3[i], baselist.get(2)[i], 0.001);
	  } 
	  
	  writeVectorList(vectorList, "data/inputVector.dat");
	  writeVectorList(baselist, "data/baseVector.dat");
	  
	  // Orthogonality is checked on the output alone, independently of the expected rows.
	  double ab = MathUtil.innerProduct(baselist.get(0), baselist.get(1));
	  double bc = MathUtil.innerProduct(baselist.get(1), baselist.get(2));
	  double ca = MathUtil.innerProduct(baselist.get(2), baselist.get(0));	  
	  Assert.assertEquals(0, ab, 0.0001);
	  Assert.assertEquals(0, bc, 0.0001);
	  Assert.assertEquals(0, ca, 0.0001);	  
	}
	
	@Test
	public void testGramSchmidtOrthogonalization2() throws Exception {
	  
	  ArrayList<double[]> vectorList = new ArrayList<double[]>();
	  double[] v1 = new double[] {1, 0, 1};
	  double[] v2 = new double[] {1, 1, 1};
	  double[] v3 = new double[] {1, -1, 0};

	  vectorList.add(v1);
	  vectorList.add(v2);
	  vectorList.add(v3);
	  
	  ArrayList<double[]> baselist = MathUtil.applyGramSchmidtOrthogonalization(vectorList);
	  
	  double[] ans1 = new double[] {1/Math.sqrt(2), 0, 1/Math.sqrt(2)};
	  // v2 · e1 = √2 removes (1, 0, 1) from (1, 1, 1), leaving (0, 1, 0), which is already unit
	  // length.
	  double[] ans2 = new double[] {0, 1, 0};
	  // v3 loses (1/2, 0, 1/2) and then −1·(0, 1, 0), leaving (1/2, 0, −1/2) with norm 1/√2.
	  double[] ans3 = new double[] {1/Math.sqrt(2), 0, -1 / Math.sqrt(2)};
	  for(int i=0; i<v1.length; i++) {
	    Assert.assertEquals(ans1[i], baselist.get(0)[i], 0.001);
	  }
	  for(int i=0; i<v2.length; i++) {
	    Assert.assertEquals(ans2[i], baselist.get(1)[i], 0.001);
	  }
	  for(int i=0; i<v3.length; i++) {
	    Assert.assertEquals(ans3[i], baselist.get(2)[i], 0.001);
	  } 
	  
	  double ab = MathUtil.innerProduct(baselist.get(0), baselist.get(1));
	  double bc = MathUtil.innerProduct(baselist.get(1), baselist.get(2));
	  double ca = MathUtil.innerProduct(baselist.get(2), baselist.get(0));	  
	  Assert.assertEquals(0, ab, 0.0001);
	  Assert.assertEquals(0, bc, 0.0001);
	  Assert.assertEquals(0, ca, 0.0001);
	  
	  writeVectorList(vectorList, "data/inputVector2.dat");
	  writeVectorList(baselist, "data/baseVector2.dat");
	}
	
	@Test
	public void testNormalizedVector() throws Exception {
	  
	  final int repetition = 100;
	  for(int count=0; count<repetition; count++) {
	    //3次元とは限らない
	    int dimension = MathUtil.getRandomIntValue(1, 100);
	    double[] vector = new double[dimension];
	    for(int i=0; i<vector.length; i++) {
	      // Entries with mean 10 and variance π make an all-zero vector practically impossible;
	      // the dimension from getRandomIntValue(1, 100) is 1 to 99.
	      vector[i] = MathUtil.getGaussianRandomValue(10, Math.PI);
	    }
	    double[] normalizedVector = MathUtil.normalizedVector(vector);
	    double norm = MathUtil.norm(normalizedVector);
	    
	    Assert.assertEquals(1, norm, 0.0001);
	  }
	}
	
	@Test
	public void testGetEuclideanDistance() throws Exception {
	  
	  //距離0の場合
	  double[] zeroVector = new double[100];
	  Assert.assertEquals(0, MathUtil.getEuclideanDistance(zeroVector, zeroVector), 1e-6);
	  
	  //距離1の場合
	  double[] unitVector = new double[100];
	  final int testRepetition = 100;//1の位置をランダムに変えて繰り返す
	  for(int i=0; i<testRepetition; i++) {
	    
	    // getRandomIntValue(0, 100) yields 0 to 99, always a valid index; the inner loop rewrites
	    // every slot, so the 1 left by the previous round is cleared.
	    int index = MathUtil.getRandomIntValue(0, unitVector.length);
	    for(int j=0; j<unitVector.length; j++) {
	      if(index == j) {
		unitVector[j] = 1;
	      }
	      else {
		unitVector[j] = 0;
	      }
	    }
	    Assert.assertEquals(1, MathUtil.getEuclideanDistance(zeroVector, unitVector), 1e-6);
	    // Both argument orders must give the same distance of 1.
	    Assert.assertEquals(1, MathUtil.getEuclideanDistance(unitVector, zeroVector), 1e-6);
	    Assert.assertEquals(0, MathUtil.getEuclideanDistance(unitVector, unitVector), 1e-6);
	  }
	  
	}
	
	@Test
	public void testSetMTRandomSeedSameSeed() throws Exception {
	  
	  // Seeds lie in 0 to 9999, so setMTRandomSeed takes the explicit-seed path and both runs must
	  // match within 1e-9.
	  long seed = (long)(Math.random() * 10000);
	  MathUtil.setMTRandomSeed(seed);
	  ArrayList<Double> list = new ArrayList<Double>();
	  final int repetition = 100;
	  for(int i=0; i<repetition; i++) {
	    list.add(new Double(MathUtil.getUniformallyRandomValue()));
	  }
	  MathUtil.setMTRandomSeed(seed);
	  for(int i=0; i<repetition; i++) {
	    double value = MathUtil.getUniformallyRandomValue();
	    Assert.assertEquals(list.get(i).doubleValue(), value, 1e-9);
	  }
	}

	@Test
	public void testSetMTRandomSeedDifferentSeed() throws Exception {
	  
	  long seed = (long)(Math.random() * 10000);
	  MathUtil.setMTRandomSeed(seed);
	  ArrayList<Double> list = new ArrayList<Double>();
	  final int repetition = 100;
	  for(int i=0; i<repetition; i++) {
	    list.add(new Double(MathUtil.getUniformallyRandomValue()));
	  }
	  
	  long seed2 = (long)(Math.random() * 10000);
	  // Redraws until seed2 differs, so the two sequences come from distinct seeds.
	  while(seed == seed2) {
	    seed2 = (long)(Math.random() * 10000);	    
	  }
	  MathUtil.setMTRandomSeed(seed2);
	  
	  double sum = 0;
	  for(int i=0; i<repetition; i++) {
	    double value = MathUtil.getUniformallyRandomValue();
	    sum += Math.abs(value - list.get(i));
	  }
	  
	  // The summed absolute differences over 100 draws must exceed 1e-9, so at least one value has
	  // to differ.
	  Assert.assertTrue(sum > 1e-9);
	}

	@Test
	public void testSetMTRandomSeedNegativeValue() throws Exception {
	  
	  // When the seed is negative, each setMTRandomSeed call builds an automatically seeded
	  // generator, so the repeat run is expected to give a different sequence.
	  long seed = (long)( (-1) * Math.random() * 10000);
	  MathUtil.setMTRandomSeed(seed);
	  ArrayList<Double> list = new ArrayList<Double>();
	  final int repetition = 100;
	  for(int i=0; i<repetition; i++) {
	    list.add(new Double(MathUtil.getUniformallyRandomValue()));
	  }
	  MathUtil.setMTRandomSeed(seed);	  
	  
	  double sum = 0;
	  for(int i=0; i<repetition; i++) {
	    double value = MathUtil.getUniformallyRandomValue();
	    sum += Math.abs(value - list.get(i));
	  }
	  
	  Assert.assertTrue(sum > 1e-9);
	}

	@Test(expected = ArithmeticException.class)
	public void testInnerProductLengthMismatch() throws Exception {
	  // Lengths 2 and 3 differ, so the exception is thrown before any multiplication.
	  MathUtil.innerProduct(new double[] {1, 2}, new double[] {1, 2, 3});
	}

	@Test(expected = ArithmeticException.class)
	public void testGramSchmidtOrthogonalizationMoreVectorsThanDimensions() throws Exception {
	  ArrayList<double[]> vectorList = new ArrayList<double[]>();
	  vectorList.add(new double[] {1, 0});
	  vectorList.add(new double[] {0, 1});
	  vectorList.add(new double[] {1, 1});
	  // Three vectors of dimension 2 fail the size check before any orthogonalization starts.
	  MathUtil.applyGramSchmidtOrthogonalization(vectorList);
	}
}
