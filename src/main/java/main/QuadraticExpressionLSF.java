/*
 * Fits a polynomial to tab-separated (x, y) samples by least squares, treating x and x² as two
 * independent variables of a linear fit. The constructor runs every step in order. First, read
 * loads the samples and builds the {x, x²} rows. Next, NVariableLinearLSF solves for the
 * coefficients, which are printed. Finally, write and writeError evaluate the fitted polynomial at
 * each sample x. Both writers rely on solution and the two lists being filled first, and any
 * IOException ends the process with status 1.
 */
package main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import lsf.NVariableLinearLSF;

import misc.LSFDataGenerator;

public class QuadraticExpressionLSF {
  
  private static final String delim = "\t";
  /**
   * One row {x, x²} per sample, in file order; index i pairs with index i of
   * dependentVariableArray.
   */
  private ArrayList<double[]> independentVariableArray;
  private ArrayList<Double> dependentVariableArray;
  
  /**
   * Coefficients from the solver; calcNthOrderExpressionValue reads solution[i] as the coefficient
   * of x^i.
   */
  private double[] solution;
  
  public QuadraticExpressionLSF(String filename) {
    read(filename);
    NVariableLinearLSF lsf = new NVariableLinearLSF(independentVariableArray, dependentVariableArray);
    solution = lsf.solve();
    for(int i=0; i<solution.length; i++) {
      System.out.println(solution[i]);
    }
    write("data/qresult.csv");
    writeError("data/qresultError.csv");
  }
  
  private void write(String filename) {
    try {
      BufferedWriter br = new BufferedWriter(new FileWriter(filename));
      for(int i=0; i<independentVariableArray.size(); i++) {
	double[] xs = independentVariableArray.get(i);
	// Only xs[0] is x itself; xs[1] holds x², which the polynomial evaluation recomputes from x.
	double x = xs[0];
	double yhat = LSFDataGenerator.calcNthOrderExpressionValue(solution, x);
	br.write(x + delim + yhat + "\n");
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }
  }
  
  private void writeError(String filename) {
    
    try {
      BufferedWriter br = new BufferedWriter(new FileWriter(filename));
      for(int i=0; i<independentVariableArray.size(); i++) {
	double[] xs = independentVariableArray.get(i);
	double x = xs[0];
	double yhat = LSFDataGenerator.calcNthOrderExpressionValue(solution, x);
	double y = dependentVariableArray.get(i);
	// The residual is written as fitted minus observed, so a point lying above the curve gives a
	// negative value.
	br.write(x + delim + (yhat-y) + "\n");
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }    
  }
  
  public static void makeTestFile(String filename, double[] coefficient, double start, double step, int datanum) {
    
    try {
      BufferedWriter br = new BufferedWriter(new FileWriter(filename));
      for(int i=0; i<datanum; i++) {
	double x = start + step * i;
	double y = LSFDataGenerator.calcNthOrderExpressionValue(coefficient, x);
	br.write(x + delim + y + "\n");
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }
  }
 
  private void read(String filename) {
    
    ArrayList<Double> inputVariableArray = new ArrayList<Double>();
    dependentVariableArray = new ArrayList<Double>();
    
    try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
      String line;
      
      while ((line = reader.readLine()) != null) {
	
	String[] token = line.split(delim);
	// Reading stops at the first line that does not split into exactly two tab-separated fields,
	// such as a blank line; any lines after it are ignored.
	if (token.length != 2) break;
	
	double independentVariable = Double.parseDouble(token[0]);
	double dependentVariable = Double.parseDouble(token[1]);
	
	inputVariableArray.add(independentVariable);
	dependentVariableArray.add(dependentVariable);
      }
      
    } catch (IOException ex) {
      ex.printStackTrace();
      System.exit(1);
    }
    
    // Built only after the file is closed; for x = 3 the row is {3.0, 9.0}.
    independentVariableArray = calcIndependentVariablesForLSF(inputVariableArray);
  }

  private ArrayList<double[]> calcIndependentVariablesForLSF(ArrayList<Double> inputVariableArray) {
    
    ArrayList<double[]> list = new ArrayList<double[]>();
    for(int i=0; i<inputVariableArray.size(); i++) {
      double x = inputVariableArray.get(i);
      double[] array = new double[2];
      array[0] = x;
      array[1] = x*x;
      list.add(array);
    }
    
    return list;
  }
  
  public static void main(String [] args) {
    
    new QuadraticExpressionLSF("data/sampleX2_2.csv");
  
  }
}
