package melvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

//Base de les proves: obre el frame com ho fa main i li envia events del ratolí
abstract class Finestra {
  //excepcions no capturades de qualsevol fil (EDT inclòs)
  final List<Throwable> errors = new ArrayList<>();
  melvafen_2 app;

  @Before
  public void obre() throws Exception {
    Thread.setDefaultUncaughtExceptionHandler((fil, ex) -> errors.add(ex));
    app = new melvafen_2();
    app.setVisible(true);
    espera(() -> app.canvas.ampleCanvas > 0);   //el canvas ja s'ha pintat
    edt(() -> {});
  }

  @After
  public void tanca() throws Exception {
    if (app.anima != null) app.anima.interrupt();
    edt(app::dispose);
    assertEquals("excepcions no capturades", new ArrayList<Throwable>(), errors);
  }

  //executa en l'EDT i espera que acabi
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  static void espera(BooleanSupplier condicio) throws Exception {
    long fi = System.currentTimeMillis() + 10000;
    while (!condicio.getAsBoolean()) {
      assertTrue("temps d'espera esgotat", System.currentTimeMillis() < fi);
      Thread.sleep(20);
    }
  }

  //envia un event del ratolí al canvas, en coordenades del canvas
  void ratoli(int id, int x, int y) throws Exception {
    edt(() -> app.canvas.dispatchEvent(new MouseEvent(app.canvas, id, System.currentTimeMillis(),
        MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  //prem a (x, y) i arrossega a passos de 5 px fins a (xFi, yFi), sense deixar anar
  void arrossega(int x, int y, int xFi, int yFi) throws Exception {
    ratoli(MouseEvent.MOUSE_PRESSED, x, y);
    int passos = Math.max(Math.abs(xFi - x), Math.abs(yFi - y)) / 5 + 1;
    for (int i = 1; i <= passos; i++) {
      ratoli(MouseEvent.MOUSE_DRAGGED, x + (xFi - x) * i / passos, y + (yFi - y) * i / passos);
    }
  }

  //arrossega la posició inicial per la pista fins a xFi m (10 m per px, x0 = 2000 per defecte)
  void arrossegaPista(int xFi) throws Exception {
    int centre = app.canvas.ampleCanvas / 2, pista = app.canvas.altCanvas - 18;
    arrossega(centre + 200, pista, centre + xFi / 10, pista);
  }
}
