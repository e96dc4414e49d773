/*
 * Loads a colour lookup table from a text file into a flat RGBA float array, with values scaled to
 * 0..1. The constructor calls loadColorTable, which reads the first line. A "Clut1999" header
 * hands the file to loadClut1999. Otherwise the first line is an entry count, and each following
 * line holds 1, 3 or 4 components out of 65535, which are spread linearly across 256 slots.
 * m_numEntries and m_numComps stay 0 unless a parse reaches its end.
 */
package velmeto.advanced.volRend;

import java.io.BufferedReader;
import java.io.FileReader;

public class UserColorMap{

  int m_numEntries;
  int m_numComps;
  String m_filename;
  /**
   * Packed as r, g, b, a per entry, so entry i starts at index i*4.
   */
  float[] m_values;
  
  public UserColorMap(String filename){
    m_filename = filename;
    m_values = null;
    m_numEntries = 0;
    m_numComps = 0;
    loadColorTable();
  }
  
  /**
   * Reads a header, an entry count, and a colour-max line and an alpha-max line whose second
   * space-separated token holds the value. It then skips lines up to one starting with "##" and
   * reads lines of the form "index r g b a". Each component is divided by its max, so a colour max
   * of 255 turns 128 into about 0.502. Every early return happens before allocation, leaving
   * m_values null and both counts at 0.
   */
  private void loadClut1999(FileReader fileReader){
    
    BufferedReader bufferedReader = new BufferedReader(fileReader);

    int numEntries = 0;
    int colorMax = 0;
    int alphaMax = 0;
    
    try {
      // Header string
      String buffer = bufferedReader.readLine();
      if(!"Clut1999".equals(buffer))
        return;
      
      // Num Entries
      buffer = bufferedReader.readLine();
      // A count of zero stops here; a non-numeric count throws, and the catch below prints it.
      if(buffer == null || (numEntries = Integer.valueOf(buffer).intValue()) == 0)
        return;
        
      // Color max value
      buffer = bufferedReader.readLine();
      if(buffer == null)
        return;

      String[] sepString = buffer.split(" ");
      colorMax = Integer.valueOf(sepString[1]);
        
      // Alpha max value
      buffer = bufferedReader.readLine();
      if(buffer == null)
        return;

      sepString = buffer.split(" ");
      alphaMax = Integer.valueOf(sepString[1]);
      
      // Read until section ##
      do{
        buffer = bufferedReader.readLine();
        if(buffer == null)
          return;
      }
      while(!buffer.startsWith("##"));
      
      m_values = new float[numEntries*4];

      float colorf = 1f / (float)colorMax;
      float alphaf = 1f / (float)alphaMax;
      buffer = bufferedReader.readLine();
      while(buffer != null){
        sepString = buffer.split(" ");
        // Shorter lines are skipped, and each line's first token chooses its slot, so entries may
        // come in any order and unlisted slots stay 0.
        if(sepString.length >= 5){
          int index = Integer.valueOf(sepString[0]);
          m_values[0+index*4] = Float.valueOf(sepString[1]) * colorf;
          m_values[1+index*4] = Float.valueOf(sepString[2]) * colorf;
          m_values[2+index*4] = Float.valueOf(sepString[3]) * colorf;
          m_values[3+index*4] = Float.valueOf(sepString[4]) * alphaf;
        }
        buffer = bufferedReader.readLine();
      }

      bufferedReader.close();
    }
    catch (Exception e){
      e.printStackTrace();
      return;
    }
    
    // Counts are set only when the whole file was read without an exception.
    m_numEntries = numEntries;
    m_numComps = 4;
  }

  /**
   * Parses the plain format, or closes this reader and reopens the file for loadClut1999 so that
   * parser reads the header line itself. If the file cannot be opened, a message is printed and
   * the map stays empty.
   */
  private void loadColorTable(){
    FileReader  fileReader  = null;
    try{
      fileReader = new FileReader(m_filename);
    }
    catch (Exception e){
      System.err.println("Can't open the color map file "+m_filename);
      e.printStackTrace();
      return;
    }
    
    BufferedReader bufferedReader = new BufferedReader(fileReader);

    int numEntries = 0;
    
    try {
      String buffer = bufferedReader.readLine();
      
      if("Clut1999".equals(buffer)){
        bufferedReader.close();
        loadClut1999(new FileReader(m_filename));
        return;
      }
      
      // An empty file or a non-numeric first line throws here, and the catch below handles it.
      numEntries = Integer.valueOf(buffer).intValue();
      
      if(numEntries <= 0)
        return;
        
      // Holds up to 256 raw entries; rows the file does not fill remain 0.
      float[][] buildMap = new float[256][4];
      int numComps = 0;
    
      int mapCount = 0;
      buffer = bufferedReader.readLine();
      // Stops after numEntries lines even if more follow, or at end of file, leaving any later
      // rows at 0.
      while(buffer != null && mapCount < numEntries){

        float[] entry = new float[4];
        String[] sepString = buffer.split(" ");
        numComps = sepString.length;
        
        for(int i = 0; i < numComps; i++){
          entry[i] = Float.valueOf(sepString[i]) / 65535f;
        }
        
        if(numComps == 1){
          // Copy the alpha value and force rgb value to full white.
          entry[3] = entry[0];
          entry[2] = 1.0f;
          entry[1] = 1.0f;
          entry[0] = 1.0f;
        }
        else if(numComps == 3){
          // Force alpha value to fully opaque
          entry[3] = 1.0f;
        }
        else if(numComps != 4){
          // Unsupported line: its map entry is left empty
          buffer = bufferedReader.readLine();
          mapCount++;
          continue;
        }

        buildMap[mapCount][0] = entry[0];
        buildMap[mapCount][1] = entry[1];
        buildMap[mapCount][2] = entry[2];
        buildMap[mapCount][3] = entry[3];

        buffer = bufferedReader.readLine();
       
        mapCount++;
      }
      
      bufferedReader.close();

      // Each raw entry expands into 256/numEntries slots. With 4 entries that is 64, and slot k of
      // entry i lies k/64 of the way from entry i to entry i+1; the last entry pairs with itself,
      // so its block is flat. With 3 entries each block is 85 slots, and the one remaining slot
      // keeps its zero default.
      int colorMapCount = 256 / numEntries;

      float[][] colorMap = new float[256][4];
      int index = 0;
      
      for(int i = 0; i < numEntries; i++){

        int nextColor = i+1;
        if(nextColor >= numEntries)
          nextColor = numEntries-1;
        
        for(int k = 0; k < colorMapCount; k++){
          colorMap[index][0] = buildMap[i][0] + ((float)k / colorMapCount)*(buildMap[nextColor][0] - buildMap[i][0]);
          colorMap[index][1] = buildMap[i][1] + ((float)k / colorMapCount)*(buildMap[nextColor][1] - buildMap[i][1]);
          colorMap[index][2] = buildMap[i][2] + ((float)k / colorMapCount)*(buildMap[nextColor][2] - buildMap[i][2]);
          colorMap[index][3] = buildMap[i][3] + ((float)k / colorMapCount)*(buildMap[nextColor][3] - buildMap[i][3]);
          index++;
        }
      }
      // Flattens the 256 rows into r, g, b, a order.
      int baseIndex = 0;
      m_values = new float[256*4];
      for(int i = 0; i < m_values.length;){
        m_values[i++] = colorMap[baseIndex][0];
        m_values[i++] = colorMap[baseIndex][1];
        m_values[i++] = colorMap[baseIndex][2];
        m_values[i++] = colorMap[baseIndex][3];
        baseIndex++;
      }    
    }
    catch (Exception e){
      e.printStackTrace();
      return;
    }
    
    m_numEntries = 256;
    m_numComps = 4;
  }
}
