/*
 * Provides random draws from one lazily created, shared MTRandom, plus small vector routines:
 * inner product, scaling, norm, normalization, Gram-Schmidt and Euclidean distance. Every random
 * getter creates the generator on first use unless setMTRandomSeed has already replaced it. A seed
 * set before the first draw therefore fixes all later values.
 */
package misc;

import java.util.ArrayList;

import net.goui.util.MTRandom;

public class MathUtil {

  private static MTRandom mtRandom = null;

  //乱数の種を自動で設定する
  private static void createMTRandom() {
    mtRandom = new MTRandom();
  }
  
  /**
   * MTRandomの種（シード）を設定する．これを決めれば，その後の乱数も一定になる
   */
  public static void setMTRandomSeed(long seed) {

    //シードが負ならば、種を自動で設定する。
    mtRandom = (seed >= 0)? new MTRandom(seed) : new MTRandom();
  }

  //min, maxはint用
  public static int getRandomIntValue(int min, int max) {
    
    if(mtRandom == null) createMTRandom();
    // The cast truncates toward zero, so min = 1 and max = 100 give 1 to 99; max itself is not
    // returned for non-negative ranges.
    return (int)((max-min) * mtRandom.nextDouble() + min);
  }
  
  //[0,1)の一様乱数
  public static double getUniformallyRandomValue() {
  
    if(mtRandom == null) createMTRandom();
    return mtRandom.nextDouble();
  }
  
  //平均0，分散1のGaussian乱数
  public static double getGaussianRandomValue() {
  
    if(mtRandom == null) createMTRandom();
    return mtRandom.nextGaussian();
  }
  
  public static double getGaussianRandomValue(double mean, double variance) {
    
    double original = getGaussianRandomValue();
    // Scaling by the square root turns variance into standard deviation; a variance of 0.5
    // multiplies the draw by about 0.707.
    return original * Math.sqrt(variance) + mean;
  }
  
  public static double innerProduct(double[] v1, double[] v2) throws ArithmeticException {
    
    double sum = 0;
    
    if(v1.length != v2.length) {
      throw new ArithmeticException();
    }
    
    for(int i=0; i<v1.length; i++) {
      sum += v1[i] * v2[i];
    }
    
    return sum;
  }
  
  public static double[] timesScalar(double[] v1, double a) {
    
    double[] va = new double[v1.length];
    for(int i=0; i<v1.length; i++) {
      va[i] = v1[i] * a;
    }
    
    return va;
  }
  
  public static double norm(double[] v) {
    
    double sum = 0;
    
    for(int i=0; i<v.length; i++) {
      sum += v[i] * v[i];
    }
    
    return Math.sqrt(sum);
  }
  
  public static double[] normalizedVector(double[] v) {
    
    double norm = MathUtil.norm(v);
    double[] ans = new double[v.length];
    for(int i=0; i<ans.length; i++) {
      ans[i] = v[i] / norm;
    }
    return ans;
  }
  
  public static ArrayList<double[]> applyGramSchmidtOrthogonalization(ArrayList<double[]> vectorList) throws ArithmeticException {
    
    ArrayList<double[]> baseList = new ArrayList<double[]>();

    int listSize = vectorList.size();
    // The dimension is taken from the first vector, and the call requires exactly as many vectors
    // as that dimension.
    int dimension = vectorList.get(0).length;
    if(listSize != dimension) {
      throw new ArithmeticException("GramSchmidtOrthogonalization, list size and vector dimension are different");
    }
    
    for(int i=0; i<vectorList.size(); i++) {
      
      double[] vi = new double[dimension];
      
      double[] ai = vectorList.get(i);
      System.arraycopy(ai, 0, vi, 0, dimension);
      
      for(int j=0; j<i; j++) {
	double[] vj = baseList.get(j);
	
	// Projections use the original ai, not the partly reduced vi; for ai = (-1, 1, 3) and vj =
	// (1/√2, 0, 1/√2) the dot product is √2, which removes (1, 0, 1).
	double aiDOTvj = MathUtil.innerProduct(ai, vj);
	double[] aiDOTvjTIMESvj = MathUtil.timesScalar(vj, aiDOTvj);//i番目のベクトルが，既存の基底vjの伸びた（縮んだ）ベクトル
	
	for(int k=0; k<dimension; k++) {
	  vi[k] -= aiDOTvjTIMESvj[k];
	}
      }
      
      double norm = norm(vi);
      for(int j=0; j<vi.length; j++) {
	// If ai depends linearly on earlier vectors, vi ends as zero and this division fills it with
	// NaN.
	vi[j] /= norm;
      }
      baseList.add(vi);
    }
    return baseList;
  }
  
  public static double getEuclideanDistance(double[] a, double[] b) {
    
    double sum = 0;
    
    for(int i=0; i<a.length; i++) {
      double x = a[i] - b[i];
      sum += x * x;
    }
    return Math.sqrt(sum);
  }
  
}
