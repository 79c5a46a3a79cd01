/*
 * Fits y as a linear combination of a constant and the columns of each input row by applying the
 * pseudoinverse (X^T X)^-1 X^T to the observed y vector. Rows come either from a tab-separated
 * file whose last field is y, or from lists passed to the second constructor. main builds [x, x*x]
 * rows from the first and last columns of a generated file, so there the fit is quadratic. solve
 * prints a D-efficiency figure, writes fitted values and residuals against each row's first
 * variable to two files, and returns the coefficients with the intercept first.
 */
package lsf;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import main.QuadraticExpressionLSF;

import misc.LSFDataGenerator;

import org.apache.commons.math.linear.RealMatrix;
import org.apache.commons.math.linear.RealMatrixImpl;

public class LinearLSFMatrixImpl {
	
	/**
	 * Holds one array per observation, matched by index with dependentVariableArray; each array is
	 * expected to hold numOfIndependentVariables values.
	 */
	private ArrayList<double[]> independentVariableArray;
	private ArrayList<Double> dependentVariableArray;
	
	private int numOfIndependentVariables;
	
	public LinearLSFMatrixImpl(String filename){
		this.numOfIndependentVariables = 0;
		read(filename);
	}
	
	public LinearLSFMatrixImpl(ArrayList<double[]> indList, ArrayList<Double> depList){
		this.independentVariableArray = indList;
		this.dependentVariableArray = depList;
		// The column count is taken from the first row, so the list must be non-empty.
		this.numOfIndependentVariables = indList.get(0).length;
	}
	
	public double[] solve(){
		double[] y = new double[dependentVariableArray.size()];
		for(int i = 0; i < dependentVariableArray.size(); i++)
			y[i] = dependentVariableArray.get(i);
		
		RealMatrix pseudoInverse = calcPseudoInverse();
		double[] beta = pseudoInverse.operate(y);
		
		// The pseudoinverse has one row per coefficient (variables + 1) and one column per
		// observation, so beta has exactly that many entries.
		double[] ans = new double[pseudoInverse.getRowDimension()];
		System.arraycopy(beta, 0, ans, 0, ans.length);
		// Both files are written, replacing any earlier content, before the coefficients are
		// returned.
		write("data/qresult1.csv", ans);
		writeError("data/qresultError1.csv", ans);

		return ans;
	}
	
	/**
	 * Returns det(X^T X)^(1/p) / n for a design matrix with n rows and p columns; for example, det
	 * = 8000, p = 3 and n = 20 give 20 / 20 = 1.
	 */
	public double calcDefficiency(RealMatrix X){
		int p = X.getColumnDimension();
		int n = X.getRowDimension();
		
		RealMatrix XtX = X.transpose().multiply(X);
		double detXtX = XtX.getDeterminant();
		
		double detXtXp = Math.pow(detXtX, 1.0/p);
		
		return detXtXp/n;
	}
	
	// (X^T X)^-1 X^T
	private RealMatrix calcPseudoInverse(){
		RealMatrix matX = makeMatrixX();
		RealMatrix matXtX = matX.transpose().multiply(matX);
		// X^T X must be nonsingular for inverse() to succeed, which needs at least as many rows as
		// columns and no column that is a linear combination of the others.
		RealMatrix invMatXtX = matXtX.inverse();
		
		System.out.println("Defficiency: " + calcDefficiency(matX));
		
		return invMatXtX.multiply(matX.transpose()) ;
	}
	
	private RealMatrix makeMatrixX(){
		int rowNum = independentVariableArray.size();
		int columnNum = this.numOfIndependentVariables + 1;
		double[][] matX = new double[rowNum][columnNum];
		
		for(int i = 0; i < independentVariableArray.size(); i++){
			double[] independentVariables = independentVariableArray.get(i);
			// Column 0 is the constant 1, so beta[0] is the intercept, and variable j goes into
			// column j+1.
			matX[i][0] = 1.0;
			for(int j = 0; j < independentVariables.length; j++)
				matX[i][j+1] = independentVariables[j];
		}
		
		return new RealMatrixImpl(matX);
	}
	
	public static ArrayList<Double> readIndependentVariableArrayQuadratic(String filename){
		ArrayList<Double> indList = new ArrayList<Double>();
				
		try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
			String line = null;
			int length = -1;
			while ((line = reader.readLine()) != null) {
				String[] token = line.split("\t");
				
				if(length == -1){
					// The column count is fixed by the first line; a first line with only one
					// field gives length 0 and returns an empty list.
					length = token.length - 1;
					
					if(length < 1)
						break;
				}
				
				// Only the first field is kept here; makeIndependentVariableArrayQuadratic later
				// adds its square.
				double val = Double.parseDouble(token[0]);
								
				indList.add(val);
			}
			
			return indList;
			
		} catch (IOException ex) {
			 ex.printStackTrace();
			 System.exit(1);
		}
		
		return indList;

	}
	
	public static ArrayList<Double> readDependetVariableArray(String filename){
		ArrayList<Double> depList = new ArrayList<Double>();
				
		try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
			String line = null;
			int length = -1;
			while ((line = reader.readLine()) != null) {
				String[] token = line.split("\t");
				
				if(length == -1){
					length = token.length - 1;
					
					if(length < 1)
						break;
				}
				
				// The first line decides which field is y, so every later line needs at least as
				// many fields as the first.
				double val = Double.parseDouble(token[length]);
								
				depList.add(val);
			}
			
			return depList;
			
		} catch (IOException ex) {
			 ex.printStackTrace();
			 System.exit(1);
		}
		
		return depList;

	}
	
	private void read(String filename){
		this.independentVariableArray = new ArrayList<double[]>();
		this.dependentVariableArray = new ArrayList<Double>();
		
		try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
			String line = null;
			int length = -1;
			while ((line = reader.readLine()) != null) {
				String[] token = line.split("\t");
				
				if(length == -1){
					length = token.length - 1;
					// Also sets the count that makeMatrixX uses for its columns; any extra fields
					// on later lines are ignored.
					this.numOfIndependentVariables = length;
					System.err.println("length: " + length);
					
					if(length < 1)
						break;
				}
				
				double[] independentVariables = new double[length];
				for(int i = 0; i < length; i++){
					independentVariables[i] = Double.parseDouble(token[i]);
				}
				this.independentVariableArray.add(independentVariables);
				
				double dependentVariable = Double.parseDouble(token[length]); 
				dependentVariableArray.add(dependentVariable);
			}
			
		} catch (IOException ex) {
			 ex.printStackTrace();
			 System.exit(1);
		}
	}
	
	public static ArrayList<double[]> makeIndependentVariableArrayQuadratic(ArrayList<Double> list){
		ArrayList<double[]> indList = new ArrayList<double[]>();
		
		for(int i = 0; i < list.size(); i++){
			double[] array = new double[2];
			
			array[0] = list.get(i);
			// For x = -0.5 the row is [-0.5, 0.25], and with the leading 1 added in makeMatrixX
			// the columns become 1, x, x^2.
			array[1] = array[0] * array[0];
			
			indList.add(array);
		}
		
		return indList;
	}
	
	private void write(String filename, double[] coefficient){
		String delim = "\t";
		
		try {
			BufferedWriter br = new BufferedWriter(new FileWriter(filename));
			for(int i = 0; i < independentVariableArray.size(); i++){
				double[] xs = independentVariableArray.get(i);
				// Only the first variable is written as x, so with quadratic rows each output line
				// pairs x with the value computed from the coefficients.
				double x = xs[0];
				
				double yhat = LSFDataGenerator.calcNthOrderExpressionValue(coefficient, x);
				
				br.write(x + delim + yhat + "\n");
			}
			
			br.close();
			
		} catch (IOException ex) {
			ex.printStackTrace();
			System.exit(1);
		}
	}
	
	private void writeError(String filename, double[] coefficient){
		String delim = "\t";
		
		try {
			BufferedWriter br = new BufferedWriter(new FileWriter(filename));
			for(int i = 0; i < independentVariableArray.size(); i++){
				double[] xs = independentVariableArray.get(i);
				double x = xs[0];
				
				double yhat = LSFDataGenerator.calcNthOrderExpressionValue(coefficient, x);
				double y = dependentVariableArray.get(i);
				
				// The residual is written as fitted minus observed.
				br.write(x + delim + (yhat-y) + "\n");
			}
			
			br.close();
			
		} catch (IOException ex) {
			ex.printStackTrace();
			System.exit(1);
		}
	}
	
	public static void main(String[] args) {
		double coefficientN[] = LSFDataGenerator.makeCoefficientForNthOrderExpression(9, 6);
		LSFDataGenerator.makeNthOrderExpressionTestRandom("data/sampleX2_2.csv", coefficientN, 20, -1.0, 1.0);

		String filename = "data/sampleX2_2.csv";
		ArrayList<Double> indList = LinearLSFMatrixImpl.readIndependentVariableArrayQuadratic(filename);
		ArrayList<Double> depList = LinearLSFMatrixImpl.readDependetVariableArray(filename);
		ArrayList<double[]> independentVariableList = LinearLSFMatrixImpl.makeIndependentVariableArrayQuadratic(indList);
		
		LinearLSFMatrixImpl lsfmat = new LinearLSFMatrixImpl(independentVariableList, depList);
		double[] solutions = lsfmat.solve();
		for(int i = 0; i < solutions.length; i++)
			System.out.println(i + ": " + solutions[i]);
		
		// QuadraticExpressionLSF is run on the same generated file after the coefficients from
		// this fit are printed.
		new QuadraticExpressionLSF(filename);
	}

}
