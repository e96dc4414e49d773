/*
 * Loads a well path from a text file into a point array and per-point value arrays. createFromFile
 * reads an "nVertices" count, then "Coords" and "Data" blocks of that many lines each. data1 is
 * never read from the file; a caller fills it with setData1(float[]) before using the indexed
 * setter.
 */
package inventor.sample.wellBore;

import com.calnedor.inventor.SbVec3f;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class WellBore {
	public SbVec3f[] points;
	public float dataMin = 0.0f;
	public float dataMax = 1.0f;
	public float[] data0;
	public float[] data1;

	/**
	 * points stays null until a Coords block has been read.
	 */
	public int getNumPoints() {
		return points.length;
	}

	public void setData1(float[] data1) {
		this.data1 = data1;
	}
	
	/**
	 * Needs an array already set through setData1(float[]) that is longer than index.
	 */
	public void setData1(int index, float data1) {
		this.data1[index] = data1;
	}

	public float[] getData0() {
		return data0;
	}

	public float getData0(int index) {
		return data0[index];
	}

	public float[] getData1() {
		return data1;
	}

	public SbVec3f[] getPoints() {
		return points;
	}

	public float getData1(int index) {
		return data1[index];
	}

	public static WellBore createFromFile(String fileName) {
		File file = new File(fileName);
		if (!file.exists()) {
			System.err.println("*** Unable to open data file " + fileName);
			return null;
			}

		WellBore ds = new WellBore();
		BufferedReader r;
		int nPoints = 0;

		try {
			r = new BufferedReader(new FileReader(file));
			String line;
			String[] lineArray = null;

			while ((line = r.readLine()) != null) {
				// Skip over comments and empty lines
				if (line.startsWith("#") || line.length() == 0)
					continue;
				if (line.startsWith("nVertices ")) {
					// substring(10) skips the 10-character "nVertices " prefix; the count must
					// come before Coords and Data, or those arrays get length zero.
					nPoints = Integer.parseInt(line.substring(10));
					}
				if (line.startsWith("Coords")) {
					ds.points = new SbVec3f[nPoints];
					for (int i = 0; i < nPoints; i++) {
						// Each coordinate line holds x, y and z separated by single spaces.
						lineArray = r.readLine().split(" ");
						ds.points[i] = new SbVec3f();
						ds.points[i].setValue(Float.parseFloat(lineArray[0]), Float.parseFloat(lineArray[1]), Float.parseFloat(lineArray[2]));
						}
					}
				if (line.startsWith("Data")) {
					ds.data0 = new float[nPoints];
					for (int i = 0; i < nPoints; i++) {
						ds.data0[i] = Float.parseFloat(r.readLine());
						}
					}
				}
			// Fixed data range
			ds.dataMin = 0;
			ds.dataMax = 255;
			
			// Close the file
			r.close();
		}
		catch (Exception e) {
			e.printStackTrace();
			}
		return ds;
		}
}
