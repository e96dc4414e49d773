/*
 * An empty ChangeListener whose two stateChanged methods, one taking a ChangeEvent and one a File,
 * do nothing; subclasses may override either.
 */
package velmeto.advanced.volRend;

import java.io.File;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UserFileChangeListener implements ChangeListener{

  public void stateChanged(ChangeEvent e){}
  public void stateChanged(File file){}
}
