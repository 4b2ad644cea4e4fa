/*
 * Checks the start-up state and the Inicio and Pausa buttons: a full run to t = 200 s, pausing and
 * resuming, and resetting after a pause. Results are read from the canvas time and the labels once
 * the animation has stopped.
 */
package melvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.ImageIcon;

import org.junit.Test;

//Treballs 1 a 4: arrencada, execució, pausa i reinici
public class ExecucioTest extends Finestra {
  void esperaFinal() throws Exception {
    // The run has ended once t is 200 and Pausa is disabled; the empty EDT task then flushes
    // pending label updates.
    espera(() -> app.canvas.getValorT() == 200 && !app.botopausa.isEnabled());
    edt(() -> {});
  }

  @Test
  public void arrencaAmbElMovimentPerDefecte() throws Exception {
    assertTrue(app.isShowing());
    assertEquals("Movimiento rectilineo", app.getTitle());
    assertEquals(2000, app.canvas.getx0());
    assertEquals(30, app.canvas.getv0());
    assertEquals(3, app.canvas.numIntervals);
    assertEquals(200, app.canvas.temps[3]);
    assertEquals(-1.0, app.canvas.getValorA(), 0);
    // The object image loaded at start is 46 px wide.
    assertEquals(46, new ImageIcon(app.canvas.objecte).getIconWidth());
  }

  @Test
  public void inicioExecutaFinsAlFinal() throws Exception {
    edt(app.botoinici::doClick);
    esperaFinal();
    // These are the end values of the default three-interval motion. Once it stops, Inicio is
    // enabled again and Pausa disabled.
    assertEquals("x = -3200 m", app.labelx.getText());
    assertEquals("v = 30 m/s", app.labelv.getText());
    assertEquals("a = 2.0 m/s\u00B2", app.labela.getText());
    assertEquals("t = 200 s", app.labelt.getText());
    assertTrue(app.botoinici.isEnabled());
    assertFalse(app.botopausa.isEnabled());
  }

  @Test
  public void pausaAturaTiContinuaFinsAlFinal() throws Exception {
    assertFalse(app.botopausa.isEnabled());   //abans de cap execució no hi ha res a pausar
    edt(app.botoinici::doClick);
    espera(() -> app.canvas.getValorT() > 20);
    edt(() -> {
      app.jFieldx0_focusLost(null);   //el clic a Pausa treu el focus de xo, que no ha canviat
      app.botopausa.doClick();
    });
    // t is read 50 ms after pausing, so that a tick already under way can finish. It must be
    // unchanged 200 ms later and lie strictly inside the run.
    Thread.sleep(50);
    int t = app.canvas.getValorT();
    Thread.sleep(200);
    assertEquals(t, app.canvas.getValorT());
    assertTrue(t > 20 && t < 200);
    edt(app.botopausa::doClick);
    esperaFinal();
    assertEquals("x = -3200 m", app.labelx.getText());
  }

  @Test
  public void resetDespresDeLaPausaTornaAlInici() throws Exception {
    edt(app.botoinici::doClick);
    espera(() -> app.canvas.getValorT() > 20);
    edt(app.botopausa::doClick);
    // Inicio while paused resets instead of resuming: time returns to 0 and the labels return to
    // x0 and v0.
    edt(app.botoinici::doClick);
    assertEquals(0, app.canvas.getValorT());
    assertEquals("x = 2000 m", app.labelx.getText());
    assertEquals("v = 30 m/s", app.labelv.getText());
    assertEquals("t = 0 s", app.labelt.getText());
    assertTrue(app.botoinici.isEnabled());
    assertFalse(app.botopausa.isEnabled());
  }
}
