/*
 * Evaluates polynomials from coefficient arrays and writes sample files with one tab-separated x
 * and y pair per line, the layout QuadraticExpressionLSF reads. The fixed-order evaluators read
 * only the first three or four coefficients, while calcNthOrderExpressionValue takes an array of
 * any length. The make*Test writers either space x evenly or draw it at random. All random values
 * come from MathUtil's shared generator. A write failure prints the stack trace and exits with
 * status 1.
 */
package misc;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class LSFDataGenerator {
  
  private static final String delim = "\t";
  
  public static double calcQuadraticExpressionValue(double[] coefficient, double x) {
    return coefficient[0] + coefficient[1] * x + coefficient[2] * x * x;
  }
  
  public static double calcCubicValue(double[] coefficient, double x) {
    return coefficient[0] + coefficient[1] * x + coefficient[2] * x * x + coefficient[3] * x * x * x;
  }
  
  /**
   * coefficient[i] multiplies x^i, with xn carrying the power from one term to the next; for {1,
   * 2, 3} at x = 2 the sum is 1 + 4 + 12 = 17, and an empty array gives 0.
   */
  public static double calcNthOrderExpressionValue(double[] coefficient, double x) {
    
    double xn = 1;//x^n
    double sum = 0;
    for(int i=0; i<coefficient.length; i++) {
      sum += coefficient[i] * xn;
      xn *= x;
    }
    return sum;
  }
  
  public static void makeQuadraticExpressionTest(String filename, 
      double[] coefficient, double start, double step, int datanum) {
    
    try {
      BufferedWriter br = new BufferedWriter(new FileWriter(filename));
      for(int i=0; i<datanum; i++) {
	// x comes from start + step·i instead of repeated addition, so rounding does not build up; a
	// datanum of zero or less writes an empty file.
	double x = start + step * i;
	double y = calcQuadraticExpressionValue(coefficient, x);
	br.write(x + delim + y + "\n");
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }
    
  }
  
  public static void makeCubicTest(String filename, 
      double[] coefficient, double start, double step, int datanum) {
    
    try {
      BufferedWriter br = new BufferedWriter(new FileWriter(filename));
      for(int i=0; i<datanum; i++) {
	double x = start + step * i;
	double y = calcCubicValue(coefficient, x);
	br.write(x + delim + y + "\n");
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }
  }
  
  
  public static void makeNthOrderExpressionTest(String filename, 
      double[] coefficient, double start, double step, int datanum) {
    
    try {
      BufferedWriter br = new BufferedWriter(new FileWriter(filename));
      for(int i=0; i<datanum; i++) {
	double x = start + step * i;
	double y = calcNthOrderExpressionValue(coefficient, x);
	br.write(x + delim + y + "\n");
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }
  }
  
  public static void makeNthOrderExpressionTestRandom(String filename, 
      double[] coefficient,  int num, double min, double max) {
    
    try {
      BufferedWriter br = new BufferedWriter(new FileWriter(filename));
      for(int i=0; i<num; i++) {
	// Scales a [0, 1) draw into [min, max).
	double x = (max-min) * MathUtil.getUniformallyRandomValue() + min;
	double y = calcNthOrderExpressionValue(coefficient, x);
	br.write(x + delim + y + "\n");
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }
  }
  
  public static double[] makeCoefficientForNthOrderExpression(int max, int min) {
    
    // The cast truncates, so for max = 5 and min = 2 the count 3u + 2 lies in [2, 5) and becomes
    // 2, 3 or 4.
    int num = (int) ((max - min) * MathUtil.getUniformallyRandomValue() + min);

    double[] coefficient = new double[num];
    for(int i=0; i<num; i++) {
      // Each coefficient is uniform in [0, 1).
      coefficient[i] = MathUtil.getUniformallyRandomValue();
    }
    
    return coefficient;
  }
  
  public static double[] makeCoefficientForNthOrderExpression(int dim) {
    
    double[] coefficient = new double[dim];
    for(int i=0; i<dim; i++) {
      coefficient[i] = MathUtil.getUniformallyRandomValue();
    }
    
    return coefficient;
  }
  
  public static void main(String[] args) {
  }
}
