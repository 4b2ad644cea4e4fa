/*
 * Relays AWT mouse drag events to a MeuCanvas handler; mouse moves fall to MouseMotionAdapter's
 * empty default.
 */
package melvafen;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MeuCanvas_this_mouseMotionAdapter extends MouseMotionAdapter {
  MeuCanvas adaptee;

  MeuCanvas_this_mouseMotionAdapter(MeuCanvas adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
	  adaptee.this_mouseDragged(e);
  }
  
 
	
}
