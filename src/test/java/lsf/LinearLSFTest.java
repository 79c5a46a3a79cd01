package lsf;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

public class LinearLSFTest {

	/**
	 * Writes the file, fits it and returns the printed "0, b0" and "1, b1" values in order: the
	 * matrix solution first, then the closed form.
	 */
	private static ArrayList<Double> fit(String contents) throws Exception {
		// The path is relative to the working directory, so the data folder must already exist;
		// FileWriter replaces earlier contents.
		String filename = "data/test-linear.csv";
		FileWriter writer = new FileWriter(filename);
		writer.write(contents);
		writer.close();

		// Restored in finally so a failing fit does not leave System.out pointing at the buffer
		// for later tests.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			new LinearLSF(filename);
		} finally {
			System.setOut(out);
		}

		ArrayList<Double> values = new ArrayList<Double>();
		// \R matches any line break, so \r\n output splits the same way; substring(3) drops the
		// "0, " or "1, " prefix.
		for(String line : buffer.toString().split("\\R"))
			if(line.startsWith("0, ") || line.startsWith("1, "))
				values.add(Double.parseDouble(line.substring(3)));
		return values;
	}

	@Test
	public void testBothSolutionsGiveTheLine() throws Exception {
		// x = 1,2,3 and y = 1,2,2: mean x 2, mean y 5/3, Sxx 2, Sxy 1, so b1 = 0.5 and b0 = 2/3.
		ArrayList<Double> values = fit("1,1\n2,2\n3,2\n");
		Assert.assertEquals(4, values.size());
		// Steps by 2: values holds b0 and b1 from the matrix, then b0 and b1 from the closed form.
		for(int i = 0; i < 4; i += 2){
			Assert.assertEquals(2 / 3.0, values.get(i), 1e-9);
			Assert.assertEquals(0.5, values.get(i + 1), 1e-9);
		}
	}

	@Test
	public void testReadingStopsAtFirstLineThatIsNotTwoFields() throws Exception {
		// Only (1,1) and (2,2) are read, so the line is y = x.
		ArrayList<Double> values = fit("1,1\n2,2\n\n3,10\n");
		Assert.assertEquals(0, values.get(0), 1e-9);
		Assert.assertEquals(1, values.get(1), 1e-9);
	}
}
