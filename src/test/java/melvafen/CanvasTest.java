/*
 * Drives the melvafen_2 canvas with synthetic mouse events and with the window's controls, then
 * checks the labels and the canvas fields that should change: the time arrow, the check boxes,
 * grid snapping, preset configurations, x0, v0, accelerations, interval limits, zoom icons and the
 * value label. Each test starts from the default motion that Finestra opens, so the expected
 * numbers depend on it. The drag helper never releases the button; a test that needs a release
 * sends MOUSE_RELEASED itself.
 */
package melvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

//Treballs 7 a 16: caselles, configuracions, edició amb el ratolí, zoom i etiqueta de valor
public class CanvasTest extends Finestra {
  @Test
  public void laFletxaDelTempsRecorreElMovimentIParaAlFinal() throws Exception {
    // arrossega sends one press, then max(|dx|,|dy|)/5+1 drags: here 100/5+1 = 21, and the last
    // one lands exactly on x = 120. The labels then show the default motion at t = 100 s.
    arrossega(20, 50, 120, 50);
    assertEquals("x = 200 m", app.labelx.getText());
    assertEquals("v = -50 m/s", app.labelv.getText());
    assertEquals("t = 100 s", app.labelt.getText());
    edt(() -> app.comboconfig.setSelectedIndex(8));   //Ida - vuelta acaba a 180 s
    arrossega(20, 50, 235, 50);
    assertEquals("t = 180 s", app.labelt.getText());
    assertEquals("x = -750 m", app.labelx.getText());
    assertEquals("v = 0 m/s", app.labelv.getText());
    arrossega(465, 50, 480, 50);   //la fletxa de v-t
    arrossega(730, 50, 745, 50);   //la de x-t
    // Dragging the arrows of the v-t and x-t graphs past their end still leaves t at 180, so time
    // cannot go beyond the configuration's last limit in those graphs either.
    assertEquals("t = 180 s", app.labelt.getText());
  }

  @Test
  public void lesCasellesArribenAlCanvas() throws Exception {
    edt(() -> {
      app.checkboxAcceleracio.doClick();
      app.checkboxvelocitat.doClick();
      app.checkboxposicio.doClick();
      app.checkboxtrajectoria.doClick();
    });
    // doClick toggles each box, so the first three start checked and trajectory starts unchecked.
    assertFalse(app.canvas.mostraAcceleracio);
    assertFalse(app.canvas.mostraVelocitat);
    assertFalse(app.canvas.mostraPosicio);
    assertTrue(app.canvas.mostraTrajectoria);
  }

  @Test
  public void ajustaPortaElValorArrossegatALaTrama() throws Exception {
    edt(app.checkboxAjustaTrama::doClick);
    // With snapping on, a drag that ends at 1370 m leaves x0 at 1300.
    arrossegaPista(1370);
    assertEquals(1300, app.canvas.getx0());
  }

  @Test
  public void unaConfiguracioCarregaElMovimentIlEntrada0NoCanviaRes() throws Exception {
    edt(() -> app.comboconfig.setSelectedIndex(5));   //Frenada
    assertEquals("0", app.jFieldx0.getText());
    assertEquals("90", app.jFieldv0.getText());
    // Frenada: v is 0 at t = 150, x(200) is 6750 and the x scale becomes 2000.
    assertEquals(0, app.canvas.v(150), 0);
    assertEquals(6750, app.canvas.x(200), 0);
    assertEquals(2000, app.canvas.xEsc);
    // Entry 0 must leave the loaded motion as it is: same v0, two intervals, same x(200).
    edt(() -> app.comboconfig.setSelectedIndex(0));
    assertEquals("90", app.jFieldv0.getText());
    assertEquals(2, app.canvas.numIntervals);
    assertEquals(6750, app.canvas.x(200), 0);
  }

  @Test
  public void arrossegarLaPosicioInicialMouX0IElCamp() throws Exception {
    arrossegaPista(1800);
    assertEquals(1800, app.canvas.getx0());
    assertEquals("1800", app.jFieldx0.getText());
    // A 12 px drag down moves x0 from 1800 to 1500, which is 25 m per px here, and the text field
    // follows.
    arrossega(550, 148, 550, 160);   //el punt de t = 0 de la gràfica x-t
    assertEquals(1500, app.canvas.getx0());
    assertEquals("1500", app.jFieldx0.getText());
  }

  @Test
  public void elsLimitsDelsIntervalsEsMouenAfegeixenIFusionen() throws Exception {
    arrossega(180, 390, 140, 390);   //límit 2 a 120
    assertEquals(120, app.canvas.temps[2]);
    arrossega(100, 390, 30, 390);    //el límit 1 para a 20 s del 0
    assertEquals(20, app.canvas.temps[1]);
    // Pulling the last limit below 180 adds an interval: that limit stays at 170 and a new last
    // limit at 200 appears, giving 4 intervals.
    arrossega(220, 390, 190, 390);   //l'últim per sota de 180
    assertEquals(4, app.canvas.numIntervals);
    assertEquals(170, app.canvas.temps[3]);
    assertEquals(200, app.canvas.temps[4]);
    // Moving the second-to-last limit to 180 merges intervals, so the count drops back to 3 and
    // the last limit is 200.
    arrossega(190, 390, 200, 390);   //el penúltim fins a 180
    assertEquals(3, app.canvas.numIntervals);
    assertEquals(200, app.canvas.temps[3]);
    arrossega(20, 50, 240, 50);      //t al final
    arrossega(220, 390, 210, 390);   //l'últim a 190: t el segueix
    assertEquals("t = 190 s", app.labelt.getText());
  }

  @Test
  public void arrossegarUnPuntDAcceleracioLaCanvia() throws Exception {
    // Raising a point of the acceleration graph by 80 px sets a[1] to 1.0.
    arrossega(60, 260, 60, 180);
    assertEquals(1.0, app.canvas.a[1], 0);
  }

  @Test
  public void arrossegarElsPuntsDeVelocitatCanviaAIV0() throws Exception {
    arrossega(365, 320, 365, 260);   //final de l'interval 1 a -20 m/s
    assertEquals(-0.625, app.canvas.a[1], 0);
    arrossega(285, 160, 285, 140);
    assertEquals(40, app.canvas.getv0());
    assertEquals("40", app.jFieldv0.getText());
    // Thirteen clicks on the same zoom icon bring vEsc to 24000.
    for (int i = 0; i < 13; i++) ratoli(MouseEvent.MOUSE_CLICKED, 275, 20);
    assertEquals(24000, app.canvas.vEsc);
    ratoli(MouseEvent.MOUSE_DRAGGED, 365, 206);   //a = 34.5, fora de límits
    // The rejected drag leaves a[1] at its earlier value.
    assertEquals(-0.625, app.canvas.a[1], 0);
    arrossega(285, 220, 285, 120);   //v0 cap a 20000 m/s: es queda dins dels límits
    assertFalse(app.canvas.error());
  }

  @Test
  public void lesLupesCanvienLEscala() throws Exception {
    assertEquals(1000, app.canvas.xEsc);
    // From 1000, the icon at x = 540 doubles xEsc, the one at 565 halves it back, and the one at
    // 590 takes it to 800.
    ratoli(MouseEvent.MOUSE_CLICKED, 540, 20);
    assertEquals(2000, app.canvas.xEsc);
    ratoli(MouseEvent.MOUSE_CLICKED, 565, 20);
    assertEquals(1000, app.canvas.xEsc);
    ratoli(MouseEvent.MOUSE_CLICKED, 590, 20);
    assertEquals(800, app.canvas.xEsc);
  }

  @Test
  public void deixarAnarElRatoliTreuLEtiqueta() throws Exception {
    arrossega(20, 50, 60, 50);
    // While the time arrow is dragged, mostrar holds "t"; releasing the button clears it.
    assertEquals("t", app.canvas.mostrar);
    ratoli(MouseEvent.MOUSE_RELEASED, 60, 50);
    assertEquals("", app.canvas.mostrar);
  }

  @Test
  public void unTempsSobreUnLimitEsDeLIntervalAnterior() throws Exception {
    // A time exactly on a limit belongs to the interval before it: 80 is in interval 1 and 81 in
    // interval 2, and a(80) gives interval 1's -1.0.
    assertEquals(1, app.canvas.n(80));
    assertEquals(2, app.canvas.n(81));
    assertEquals(3, app.canvas.n(200));
    assertEquals(-1.0, app.canvas.a(80), 0);
  }

  @Test
  public void lEscalaAutomaticaPassaALaSeguentEnElLimit() throws Exception {
    // The window fields are set directly, then passaValorsCanvas copies them to the canvas before
    // each automatic scale is computed.
    app.numIntervals = 1;
    app.temps[1] = 200;
    app.a[1] = 0;
    app.v0 = 0;
    app.x0 = 4000;      //4000 = 1000*4, no hi cap
    app.passaValorsCanvas();
    app.canvas.calculAutomaticPos();
    // Equality counts as not fitting: x0 = 4000 pushes xEsc to 2000, while 3999 keeps 1000. The
    // acceleration scale behaves the same way, moving from 3 to 6 at a = 4.
    assertEquals(2000, app.canvas.xEsc);
    app.canvas.setx0(3999);
    app.canvas.calculAutomaticPos();
    assertEquals(1000, app.canvas.xEsc);
    app.canvas.a[1] = 4;    //4 = 3/3*4, no hi cap
    app.canvas.calculAutomaticAcc();
    assertEquals(6, app.canvas.aEsc);
    app.canvas.a[1] = 3.99;
    app.canvas.calculAutomaticAcc();
    assertEquals(3, app.canvas.aEsc);
  }
}
