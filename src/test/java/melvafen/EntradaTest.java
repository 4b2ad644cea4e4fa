/*
 * Types values into the x0 and v0 text fields and moves focus to the other field to commit them.
 * In-range values must reach the canvas and the labels, while invalid ones are restored and focus
 * stays on the field.
 */
package melvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

//Treballs 5 i 6: x0 i v0 escrits als camps
public class EntradaTest extends Finestra {
  //escriu el text al camp i passa el focus a l'altre camp
  void escriu(JTextField camp, String text, JTextField seguent) throws Exception {
    // Focus must be on the field before the text changes, so that moving it away afterwards
    // commits the value.
    edt(camp::requestFocusInWindow);
    espera(camp::isFocusOwner);
    edt(() -> camp.setText(text));
    edt(seguent::requestFocusInWindow);
    //el focus arriba a l'altre camp, o el text es restaura
    espera(() -> seguent.isFocusOwner() || !text.equals(camp.getText()));
    // The pause and the empty EDT task let queued focus and update events finish before the caller
    // asserts.
    Thread.sleep(100);
    edt(() -> {});
  }

  @Test
  public void x0EnRangArribaAlCanvasIFeraDeRangEsRestaura() throws Exception {
    escriu(app.jFieldx0, "1500", app.jFieldv0);
    assertEquals(1500, app.canvas.getx0());
    assertEquals("x = 1500 m", app.labelx.getText());
    assertTrue(app.jFieldv0.isFocusOwner());
    // 5001 is out of range and empty text is refused as well; both restore 1500 and keep focus on
    // the field.
    escriu(app.jFieldx0, "5001", app.jFieldv0);
    assertEquals("1500", app.jFieldx0.getText());
    assertTrue(app.jFieldx0.isFocusOwner());
    escriu(app.jFieldx0, "", app.jFieldv0);
    assertEquals("1500", app.jFieldx0.getText());
    assertTrue(app.jFieldx0.isFocusOwner());
  }

  @Test
  public void v0NoNumericEsRestauraIlaFinestraRespon() throws Exception {
    escriu(app.jFieldv0, "abc", app.jFieldx0);
    assertEquals("30", app.jFieldv0.getText());
    assertTrue(app.jFieldv0.isFocusOwner());
    // 101 is refused like non-numeric text, and Inicio must still start the animation afterwards.
    escriu(app.jFieldv0, "101", app.jFieldx0);
    assertEquals("30", app.jFieldv0.getText());
    edt(app.botoinici::doClick);
    espera(() -> app.canvas.getValorT() > 0);
  }

  @Test
  public void despresDArrossegarX0ElValorAnteriorEsTornaAAplicar() throws Exception {
    arrossegaPista(1800);
    escriu(app.jFieldx0, "2000", app.jFieldv0);
    assertEquals(2000, app.canvas.getx0());
  }
}
