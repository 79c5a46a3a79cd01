/*
 * Fits a straight line y = b0 + b1*x to comma-separated x,y pairs in two ways and prints both
 * results for comparison. The constructor reads the file into two parallel lists that every later
 * step shares. It then solves the 2x2 normal equations built from the sums of x, x*x, y and x*y.
 * Finally it calls calcAnswer for the closed-form mean and covariance fit, and both results print
 * as "index, value" so they line up.
 */
package lsf;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.math.linear.RealMatrix;
import org.apache.commons.math.linear.RealMatrixImpl;

public class LinearLSF {

	/**
	 * These are parallel lists: entry i of each comes from the same input line, so the sums below
	 * pair them by index.
	 */
	ArrayList<Double> independentVariableArray;
	ArrayList<Double> dependentVariableArray;
	
	public LinearLSF(String inputFileName){
		read(inputFileName);
		
		RealMatrix matrix = makeMatrix();
		
		double[] array = makeVector();
		
		// For points (1,2), (2,3), (3,5) the system [[3,6],[6,14]]·b = [10,23] gives b0 = 1/3 and
		// b1 = 1.5.
		double[] solutionVector = matrix.solve(array);

		for(int i = 0; i < solutionVector.length; i++)
			System.out.println(i + ", " + solutionVector[i]);
		
		System.out.println("\n");
		calcAnswer();
	}
	
	private double calcAverage(ArrayList<Double> list){
		double sum = 0.0d;
		
		for(int i = 0; i < list.size(); i++)
			sum += list.get(i);
		
		// An empty list gives 0.0/0, which is NaN in double arithmetic.
		return (sum / list.size());
	}
	
	// closed-form simple regression from variance and covariance, for comparison with the matrix solution
	private void calcAnswer(){
		double sum = 0.0d;
		double averageX = calcAverage(independentVariableArray);
		for(int i = 0; i < independentVariableArray.size(); i++){
			double x = independentVariableArray.get(i);
			
			sum += (x-averageX)*(x-averageX);
		}
		
		double cosum = 0.0d;
		double averageY = calcAverage(dependentVariableArray);
		for(int i = 0; i < independentVariableArray.size(); i++){
			double x = independentVariableArray.get(i);
			double y = dependentVariableArray.get(i);

			cosum += (x-averageX)*(y-averageY);
		}
		
		System.out.println("term1: " + sum);
		System.out.println("term2: " + cosum);
		
		// For the same points, sum = 2 and cosum = 3, so beta2 = 1.5 and beta1 = 10/3 - 1.5*2 =
		// 1/3, the same as the matrix result.
		double beta2 = cosum / sum;
		double beta1 = averageY - beta2 * averageX;
		
		System.out.println("0, " + beta1);
		System.out.println("1, " + beta2);
	}
	
	private RealMatrix makeMatrix(){
		double[][] dblarray = new double[2][2];
		
		double n = independentVariableArray.size();
		
		double sumOfX = 0.0d;
		for(int i = 0; i < independentVariableArray.size(); i++)
			sumOfX += independentVariableArray.get(i);
		
		double sumOfXX = 0.0d;
		for(int i = 0; i < independentVariableArray.size(); i++)
			sumOfXX += independentVariableArray.get(i) * independentVariableArray.get(i);
		
		// The matrix is symmetric: row 0 belongs to the intercept equation and row 1 to the slope
		// equation.
		dblarray[0][0] = n;
		dblarray[0][1] = sumOfX;
		dblarray[1][0] = sumOfX;
		dblarray[1][1] = sumOfXX;
		
		return new RealMatrixImpl(dblarray); 
	}
	
	private double[] makeVector(){
		double sumOfY = 0.0d;
		for(int i = 0; i < dependentVariableArray.size(); i++)
			sumOfY += dependentVariableArray.get(i);
		
		double sumOfXY = 0.0d;
		for(int i = 0; i < independentVariableArray.size(); i++)
			sumOfXY += independentVariableArray.get(i) * dependentVariableArray.get(i);
		
		double[] array = new double[2];
		array[0] = sumOfY;
		array[1] = sumOfXY;
		
		return array;
	}
	
	private void read(String filename){
		this.independentVariableArray = new ArrayList<Double>();
		this.dependentVariableArray = new ArrayList<Double>();
		
		try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
			String line = null;
			while ((line = reader.readLine()) != null) {
				String[] token = line.split(",");
				
				// Reading stops at the first line that does not split into exactly two fields, and
				// pairs read before it are kept.
				if(token.length != 2)
					break;
				
				double independentVariable = Double.parseDouble(token[0]); 
				double dependentVariable = Double.parseDouble(token[1]); 
				
				independentVariableArray.add(independentVariable);
				dependentVariableArray.add(dependentVariable);
			}
			
		} catch (IOException ex) {
			 ex.printStackTrace();
			 System.exit(1);
		}
	}
	
	public static void main(String[] args) {
		new LinearLSF("data/sample.csv");
	}

}
