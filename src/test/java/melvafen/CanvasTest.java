package melvafen;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//Treballs 7 a 16: caselles, configuracions, edició amb el ratolí, zoom i etiqueta de valor
public class CanvasTest {
  melvafen_2 app;
  MeuCanvas canvas;

  @Before
  public void obre() throws Exception {
    app = Finestra.obre();
    canvas = app.canvas;
  }

  @After
  public void tanca() throws Exception {
    Finestra.tanca(app);
  }

  @Test
  public void laFletxaDelTempsRecorreElMovimentIParaAlFinal() throws Exception {
    Finestra.arrossega(app, 20, 50, 120, 50);
    assertEquals("x = 200 m", app.labelx.getText());
    assertEquals("v = -50 m/s", app.labelv.getText());
    assertEquals("t = 100 s", app.labelt.getText());
    Finestra.edt(() -> app.comboconfig.setSelectedIndex(8));   //Ida - vuelta acaba a 180 s
    Finestra.arrossega(app, 20, 50, 235, 50);
    assertEquals("t = 180 s", app.labelt.getText());
    assertEquals("x = -750 m", app.labelx.getText());
    assertEquals("v = 0 m/s", app.labelv.getText());
    Finestra.arrossega(app, 465, 50, 480, 50);   //la fletxa de v-t
    Finestra.arrossega(app, 730, 50, 745, 50);   //la de x-t
    assertEquals("t = 180 s", app.labelt.getText());
  }
}
