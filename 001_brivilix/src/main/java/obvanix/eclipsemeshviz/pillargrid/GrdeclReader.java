package obvanix.eclipsemeshviz.pillargrid;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a corner-point grid from the text (GRDECL) form of an Eclipse grid: keywords SPECGRID
 * (NX NY NZ ...), COORD (6 values per pillar), ZCORN (8 per cell), and the optional ACTNUM (1 for
 * an active cell, 0 otherwise) and PORO (one per cell), each list ending with '/'. A value may be
 * written n*v for n times v; '--' starts a comment. Other keywords are skipped up to their '/'.
 */
public class GrdeclReader
{
    public static PillarEGrid read(String fileName) throws IOException
    {
        try (Reader reader = new BufferedReader(new FileReader(fileName)))
        {
            return read(reader, fileName);
        }
    }
    
    /**
     * Throws an IOException naming the problem: no SPECGRID before the data, a list of the wrong
     * length, a value that is not a number, or a list without its '/'.
     */
    public static PillarEGrid read(Reader reader, String name) throws IOException
    {
        List<String> tokens = tokenize(reader);
        PillarEGrid grid = null;
        int pos = 0;
        while (pos < tokens.size())
        {
            String keyword = tokens.get(pos++).toUpperCase();
            int end = indexOfSlash(tokens, pos);
            if (end < 0)
                throw new IOException(name + ": " + keyword + " has no closing '/'");
            List<String> values = tokens.subList(pos, end);
            pos = end + 1;
            if (keyword.equals("SPECGRID"))
            {
                if (values.size() < 3)
                    throw new IOException(name + ": SPECGRID needs NX NY NZ");
                grid = new PillarEGrid();
                grid.setDim(toInt(name, values.get(0)), toInt(name, values.get(1)), toInt(name, values.get(2)));
                continue;
            }
            if (!(keyword.equals("COORD") || keyword.equals("ZCORN") || keyword.equals("ACTNUM") || keyword.equals("PORO")))
                continue;
            if (grid == null)
                throw new IOException(name + ": " + keyword + " before SPECGRID");
            float[] data = expand(name, keyword, values);
            int cells = grid.getDimI() * grid.getDimJ() * grid.getDimK();
            if (keyword.equals("COORD"))
                copy(name, keyword, data, grid.m_coord);
            else if (keyword.equals("ZCORN"))
                copy(name, keyword, data, grid.m_zcorn);
            else if (keyword.equals("PORO"))
                copy(name, keyword, data, grid.m_poro);
            else
            {
                if (data.length != cells)
                    throw new IOException(name + ": ACTNUM has " + data.length + " values, " + cells + " expected");
                for (int c = 0; c < cells; c++)
                    grid.m_actnum[c] = data[c] != 0;
            }
        }
        if (grid == null)
            throw new IOException(name + ": no SPECGRID");
        return grid;
    }
    
    private static int indexOfSlash(List<String> tokens, int from)
    {
        for (int i = from; i < tokens.size(); i++)
            if (tokens.get(i).equals("/"))
                return i;
        return -1;
    }
    
    private static void copy(String name, String keyword, float[] data, float[] target) throws IOException
    {
        if (data.length != target.length)
            throw new IOException(name + ": " + keyword + " has " + data.length + " values, " + target.length + " expected");
        System.arraycopy(data, 0, target, 0, data.length);
    }
    
    private static float[] expand(String name, String keyword, List<String> values) throws IOException
    {
        List<Float> list = new ArrayList<>();
        for (String v : values)
        {
            int star = v.indexOf('*');
            try
            {
                if (star > 0)
                {
                    int n = Integer.parseInt(v.substring(0, star));
                    float value = Float.parseFloat(v.substring(star + 1));
                    for (int i = 0; i < n; i++)
                        list.add(value);
                }
                else
                    list.add(Float.parseFloat(v));
            }
            catch (NumberFormatException e)
            {
                throw new IOException(name + ": " + keyword + ": '" + v + "' is not a number");
            }
        }
        float[] data = new float[list.size()];
        for (int i = 0; i < data.length; i++)
            data[i] = list.get(i);
        return data;
    }
    
    private static int toInt(String name, String v) throws IOException
    {
        try
        {
            return Integer.parseInt(v);
        }
        catch (NumberFormatException e)
        {
            throw new IOException(name + ": SPECGRID: '" + v + "' is not an integer");
        }
    }
    
    /**
     * Words separated by blanks, without '--' comments; a '/' is a token of its own.
     */
    private static List<String> tokenize(Reader reader) throws IOException
    {
        List<String> tokens = new ArrayList<>();
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null)
        {
            int comment = line.indexOf("--");
            if (comment >= 0)
                line = line.substring(0, comment);
            for (String word : line.replace("/", " / ").trim().split("\\s+"))
                if (!word.isEmpty())
                    tokens.add(word);
        }
        return tokens;
    }
}
