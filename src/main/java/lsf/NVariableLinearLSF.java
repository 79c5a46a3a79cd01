/*
 * Fits y = b0 + b1*x1 + ... + bk*xk by building and solving the (k+1)x(k+1) normal equations from
 * sums over all observations. The file constructor reads comma-separated rows whose last field is
 * y, solves at once and prints each coefficient. The list constructor only stores its inputs, so
 * solve must then be called to get the coefficients. Both paths use makeMatrix and makeVector,
 * which read the same parallel lists and variable count.
 */
package lsf;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.math.linear.RealMatrix;
import org.apache.commons.math.linear.RealMatrixImpl;

public class NVariableLinearLSF {
	
	ArrayList<double[]> independentVariableArray;
	ArrayList<Double> dependentVariableArray;
	
	/**
	 * This is the number of x columns, k; makeMatrix and makeVector size their arrays as k+1 from
	 * it.
	 */
	private int numOfIndependentVariables;
	
	public NVariableLinearLSF(String filename){
		this.numOfIndependentVariables = 0;
		read(filename);
		
		RealMatrix matrix = makeMatrix();
		
		double[] vector = makeVector();

		double[] solutions = matrix.solve(vector);
		for(int i = 0; i < solutions.length; i++)
			System.out.println(i + ": " + solutions[i]);
	}
	
	public NVariableLinearLSF(ArrayList<double[]> independentVariableArray, ArrayList<Double> dependentVariableArray){
		
		this.independentVariableArray = independentVariableArray;
		this.dependentVariableArray = dependentVariableArray;
		// k is taken from the first row, so the list must be non-empty and every row must have at
		// least k values.
		this.numOfIndependentVariables = independentVariableArray.get(0).length;
	}
	
	public double[] solve(){
		RealMatrix matrix = makeMatrix();
		
		double[] vector = makeVector();
		
		// Index 0 of the result is the intercept, and index j is the coefficient of x_j.
		double[] solutions = matrix.solve(vector);
		
		return solutions;
	}
	
	// normal-equation matrix: n, sums of x_j and sums of x_j * x_l
	private RealMatrix makeMatrix(){
		double[][] dblarray = new double[numOfIndependentVariables+1][numOfIndependentVariables+1];
		
		double n = independentVariableArray.size();
		
		double sumOfXj[] = new double[numOfIndependentVariables];
		for(int i = 0; i < independentVariableArray.size(); i++){
			double[] independentVariables = independentVariableArray.get(i);
			for(int j = 0; j < numOfIndependentVariables; j++)
				sumOfXj[j] += independentVariables[j];
		}
		
		double sumOfXjXl[][] = new double[numOfIndependentVariables][numOfIndependentVariables];
		for(int i = 0; i < independentVariableArray.size(); i++){
			double[] independentVariables = independentVariableArray.get(i);
			for(int j = 0; j < numOfIndependentVariables; j++){
				for(int l = 0; l < numOfIndependentVariables; l++){
					sumOfXjXl[j][l] += independentVariables[j] *independentVariables[l];
				}
			}
		}
		
		dblarray[0][0] = n;
		// For k = 2 the result is [[n, Σx1, Σx2], [Σx1, Σx1x1, Σx1x2], [Σx2, Σx2x1, Σx2x2]], so
		// row 0 and column 0 mirror each other.
		for(int j = 1; j < dblarray.length; j++)
			dblarray[j][0] = dblarray[0][j] = sumOfXj[j-1]; 
		
		for(int j = 1; j < dblarray.length; j++){
			for(int l = 1; l < dblarray.length; l++){
				dblarray[j][l] = sumOfXjXl[j-1][l-1]; 
			}
		}

		return new RealMatrixImpl(dblarray); 
	}
	
	private double[] makeVector(){
		double sumOfY = 0.0d;
		for(int i = 0; i < dependentVariableArray.size(); i++)
			sumOfY += dependentVariableArray.get(i);
		
		double sumOfXjY[] = new double[numOfIndependentVariables];
		for(int i = 0; i < independentVariableArray.size(); i++){
			double[] independentVariables = independentVariableArray.get(i);
			for(int j = 0; j < numOfIndependentVariables; j++){
				sumOfXjY[j] += independentVariables[j] * dependentVariableArray.get(i);
			}
		}
		
		double[] array = new double[numOfIndependentVariables + 1];
		// Entry 0 belongs to the intercept equation and entry j to x_j, giving [Σy, Σx1y, ...,
		// Σxky] to match the matrix rows.
		array[0] = sumOfY;
		for(int i = 1; i < numOfIndependentVariables + 1; i++)
			array[i] = sumOfXjY[i-1];
		
		return array;
	}
	
	private void read(String filename){
		this.independentVariableArray = new ArrayList<double[]>();
		this.dependentVariableArray = new ArrayList<Double>();
		
		try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
			String line = null;
			int length = -1;
			while ((line = reader.readLine()) != null) {
				String[] token = line.split(",");
				
				if(length == -1){
					// k is fixed by the first line's field count; a first line with only one field
					// gives k = 0 and ends reading with both lists empty.
					length = token.length - 1;
					this.numOfIndependentVariables = length;
					System.err.println("length: " + length);
					
					if(length < 1)
						break;
				}
				
				double[] independentVariables = new double[length];
				for(int i = 0; i < length; i++){
					independentVariables[i] = Double.parseDouble(token[i]);
				}
				independentVariableArray.add(independentVariables);
				
				// Later lines need at least k+1 fields, and any fields after position k are
				// ignored.
				double dependentVariable = Double.parseDouble(token[length]); 
				dependentVariableArray.add(dependentVariable);
			}
			
		} catch (IOException ex) {
			 ex.printStackTrace();
			 System.exit(1);
		}
	}
	
	public static void main(String[] args) {
		new NVariableLinearLSF("data/sample.csv");
	}

}
