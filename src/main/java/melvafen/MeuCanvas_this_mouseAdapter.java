/*
 * Relays AWT mouse release and click events to matching handler methods on a MeuCanvas.
 */
package melvafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MeuCanvas_this_mouseAdapter extends MouseAdapter {
  /**
   * Receives every forwarded event; set only in the constructor.
   */
  MeuCanvas adaptee;

  MeuCanvas_this_mouseAdapter(MeuCanvas adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }

  public void mouseClicked(MouseEvent e){
	  adaptee.this_mouseClicked(e);
  }
}
