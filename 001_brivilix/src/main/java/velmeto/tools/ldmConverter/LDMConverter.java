package velmeto.tools.ldmConverter;

import com.calnedor.ldm.converters.SoConverterParameters;
import com.calnedor.velmeto.converters.SoVolumeConverter;

/**
 * Converts files to CalneDor LDM format.
 *
 */
public class LDMConverter {
    
    /** Creates a new instance of LDMConverter */
    public LDMConverter() {
    }
     
    /**
     * Main Method.
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        SoVolumeConverter converter = new SoVolumeConverter();
        // Stays null when no arguments are given, and convert is called with null in that case.
        SoConverterParameters converterParams= null;

        /* Test of Number of parameters */
        if (args.length > 0){
            converterParams= SoConverterParameters.create(args);
        }        

        // Converting now
        int ret= converter.convert(converterParams);

        // The converter's result becomes the process exit status.
        System.exit(ret);
    }
    
}
