package melvafen;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.URL;

public class MeuCanvas extends Canvas {
  int radi = 8; //radi dels punts dels gràfics
  int numIntervals; //numero d'intervals del moviment a estudiar
  double[] a; //acceleracions de cada moviment.
  int[] temps; // temps finals de cada interval, en tic de l'eix
  int x0; //posicio en el temps t = 0
  double valorX;
  double xMin, xMax;
  int xEsc;

  int xEscValors[] = {10, 20, 40, 60, 80, 100, 200, 400, 600, 800,
      1000, 2000, 4000, 6000, 8000, 10000, 20000, 40000, 60000, 80000,
      100000, 200000, 400000, 600000, 800000};
  int nx = 11;
  int v0; //velocitat en el temps t = 0
  double valorV;
  double vMax, vMin;
  int vEscValors[] = {30, 60, 120, 180, 240, 300, 600, 1200, 1800,
      2400, 3000, 6000, 12000, 18000, 24000};
  int nv = 1;
  int vEsc;
  double valorA;
  int aEscValors[] = {3, 6, 12};
  int na = 0;
  int aEsc;
  int t; //temps en tics
  int increment;
  int alt; //alçada dels objectes dibuixats
  double e;
  double eInversa;
  int incTemps; //increment de temps
  int ampleCanvas, altCanvas; //ample i alçada del canvas
  boolean dreta; //direcció dels objectes en la pista
  boolean mostraVelocitat; //mostra vector velocitat
  boolean mostraAcceleracio; //mostra vector acceleracio
  boolean mostraPosicio; //mostra la curva de la gràfica de posició
  boolean mostraTrajectoria; //mostra la trajectòria sobre la pista
  private boolean ajustaTrama; //ajusta els valors arrossegats a la trama
  String mostrar;
  int seleccionat;
  int x, y;
  boolean estaPausat, estaAturat, estaInici;
  Color colorAcc;
  Color blau, verd; //colors especials
  Image objecte, lupaMes, lupaMenys, lletra; //imatges
  Image imag;
  Graphics gBuf;

  public MeuCanvas() {
    this.setBackground(Color.white);

    aEsc = aEscValors[na]; //escala de l'eix d'acceleracions
    xEsc = xEscValors[nx]; //escala de l'eix de posicions
    vEsc = vEscValors[nv]; //escala de l'eix de les velocitats

    // Boundaries keep a 20-tick spacing inside 200 ticks, which holds the interval count well
    // inside these 20 slots.
    a = new double[20]; //array d'acceleracions (màxim 20 canvis de moviment)
    temps = new int[20];
    ///////////////////////////////////////////////////////////////
    Toolkit tk = Toolkit.getDefaultToolkit();

    URL url = this.getClass().getResource("cotxe2.gif");
    objecte = tk.getImage(url);
    url = this.getClass().getResource("lupames.gif");
    lupaMes = tk.getImage(url);
    url = this.getClass().getResource("lupamenys.gif");
    lupaMenys = tk.getImage(url);
    url = this.getClass().getResource("lletra.gif");
    lletra = tk.getImage(url);

    /////////////////////////////////////////////////////////////////
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void inici() {
    ampleCanvas = getSize().width; //amplada del Canvas
    altCanvas = getSize().height; //alcada del Canvas
    t = 0; //comença el moviment
  }

  public void dibuixaFons(Graphics g) { //funció que dibuixa el fons: les pistes
    g.setColor(Color.gray);
    g.drawString("© Pere Vidal", ampleCanvas - 90, 20);
    // Origin at the bottom centre. Ticks every 10 px across ±390 px, with labels every 100 px
    // reading i·xEsc/100 m (xEsc 200 gives 200 at 100 px).
    g.translate(ampleCanvas / 2, altCanvas);

    for (int i = -390; i <= 390; i = i + 10) { //l'unitat equival a 10 tics

      if (i % 100 == 0) { //els metres
        g.setColor(Color.black);
        g.drawLine(i, -14, i, -25);
        String text = String.valueOf(i * xEsc / 100);
        int llargText = g.getFontMetrics().stringWidth(text);
        g.drawString(text, i - llargText / 2, -2);
        g.setColor(Color.orange);
        g.drawLine(i, -26, i, -110);
      }
      else {
        g.setColor(Color.black);
        if (i % 50 == 0)
          g.drawLine(i, -18, i, -25); //líneas de cada 5m mitad de pequeñas
        g.drawLine(i, -22, i, -25); //líneas de cada m pequeñas
      }
    }

    g.setColor(Color.black);
    g.drawLine( -ampleCanvas / 2, -25, ampleCanvas / 2, -25);

    ////////////////////////////////////
    //primera pista
    g.translate( -ampleCanvas / 2, -altCanvas);
    g.setColor(Color.orange);
    g.fillRect(0, 420, ampleCanvas, 20);

  }

  public void dibuixaObjectes(Graphics g) { //funció per a dibuixar els objectes
    //també la trajectòria
    g.translate(ampleCanvas / 2, altCanvas - 12);
    g.setColor(blau);
    // Pixel offset from the track centre, at 100 px per xEsc metres. dibuixaVelAcc reads valorX,
    // so this method must run before it.
    valorX = x(t) / xEsc * 100; //valorX passa a píxels de la pista
    g.drawImage(objecte, (int) valorX - 23, -40, this); //imatge del cotxe de la
    //primera pista.
    dibuixaPuntaDesplaca(g, (int) (x(0) / xEsc * 100), -6, 0);
    dibuixaPuntaDesplaca(g, (int) (x(0) / xEsc * 100), -6, 180);

    for (int i = 0; i <= numIntervals; i++) { //intervals d'acceleracio marcats
      // The temps[i - 1] read for i = 0 is only reached when t < temps[0], so this relies on
      // temps[0] not exceeding t. The temps[i + 1] read for the last interval needs numIntervals
      // below 19.
      if ( (t >= temps[i] && t <= temps[i + 1]) ||
          (t <= temps[i] && t >= temps[i - 1])) {
        g.setColor(Color.orange);
        g.fillRect( (int) ( (x(temps[i])) / xEsc * 100 - 10), -85, 20, 20);
        g.setColor(Color.black);
      }
      else {
        g.setColor(Color.gray);
      }
      g.drawLine( (int) ( (x(temps[i])) / xEsc * 100), -60,
                 (int) ( (x(temps[i])) / xEsc * 100), 0);
      g.drawString(String.valueOf(i), (int) ( (x(temps[i])) / xEsc * 100 - 3),
                   -70);
    }

    if (mostraTrajectoria == true) {
      double xAnterior = x(0) / xEsc * 100; //posicio principi en píxels
      // The loop variable shadows the field t, so x and v here take the sample time. Samples every
      // 10 ticks, with forward stretches on the row at -20 px and backward ones at -30 px.
      for (int t = 0; t <= temps[numIntervals]; t = t + 10) {
        //el temps incremente en valors de 10
        if (v(t) >= 0) {
          alt = -20;
          dreta = true;
        }
        else {
          alt = -30;
          dreta = false;
        }
        g.setColor(Color.green);
        g.drawLine( (int) xAnterior, alt, (int) ( (x(t)) / xEsc * 100), alt);
//línia de la trajectòria
        dibuixaSentit(g, (int) ( (x(t)) / xEsc * 100), alt, dreta);
        xAnterior = (x(t)) / xEsc * 100;

      }

    } //fi del if de trajectòria
    // Each draw method undoes its translations, so the next one on the shared buffer starts from
    // the canvas origin.
    g.translate( -ampleCanvas / 2, -(altCanvas - 12));
  }

  ///////////Dibuixa les gràfiques habituals de cinemàtica
  public void dibuixaGrafiques(Graphics g) { //funció per a dibuixar les gràfiques
    // Three panels with origins at x 20, 285 and 550, all at y 220. The time axis is 1 px per tick
    // and the vertical range is ±170 px. The mouse handlers use the same offsets.
    g.translate(20, 220);
    eixos(g, "a (m/s²)", colorAcc);

    for (int i = -160; i <= 160; i += 40) {
      g.setColor(Color.black);
      g.drawLine( -5, i, 0, i);
      String text = String.valueOf( -aEsc * i / 120);
      int llargText = g.getFontMetrics().stringWidth(text);
      g.drawString(text, -5 - llargText, i + 5);
    }
    // Values beyond 4/3 of the scale, that is 160 px, are not drawn.
    if (Math.abs(a(t)) <= aEsc / 3 * 4) { //cas que sobrepassa l'escala
      g.setColor(colorAcc);
      g.fillOval(t - radi / 2, (int) ( -a(t) / aEsc * 120 - radi / 2), radi, radi);
    }
    for (int i = 1; i <= numIntervals; i++) {
      g.setColor(colorAcc);
      if (Math.abs(a[i]) <= aEsc / 3 * 4 && mostraAcceleracio == true) {
        g.drawLine(temps[i - 1],
                   (int) ( -a[i] / aEsc * 120),
                   temps[i],
                   (int) ( -a[i] / aEsc * 120));
        g.setColor(Color.red);
        g.fillOval(temps[i - 1] + (temps[i] - temps[i - 1]) / 2 - 3,
                   (int) ( -a[i] / aEsc * 120) - 3, 6, 6);
      }
      g.setColor(Color.gray);
      g.drawLine(temps[i], -170, temps[i], 170);
      dibuixaPuntaDesplaca(g, temps[i], 170, 0);
      dibuixaPuntaDesplaca(g, temps[i], 170, 180);
      g.setColor(Color.gray);
      g.drawString(String.valueOf(i), temps[i] - 3, 187);
    }

    dibuixaPuntaDesplaca(g, t, -170, 0);
    dibuixaPuntaDesplaca(g, t, -170, 180);
    if (t != 0) {
      g.setColor(Color.red);
      g.drawLine(t, 170, t, -170);
    }

    //////////////////////
    g.drawImage(lupaMenys, -20, -210, 20, 20, null);
    g.drawImage(lletra, 5, -210, 20, 20, null);
    g.drawImage(lupaMes, 30, -210, 20, 20, null);
    g.translate( -20, -220);
    //////////////////////

    g.translate(285, 220);
    g.setColor(Color.lightGray); //superfície sota la línia
    // Shades the area under v-t from 0 to the current t with one vertical line per tick. The label
    // shows x(t) - x(0), which equals that area.
    for (int i = 0; i < t; i++) { //increment de temps fixe
      int t1 = i;
      double v1 = v(t1);
      int t2 = i + 1;
      double v2 = v(t2);
      if (Math.abs(v2) <= vEsc / 3 * 4 && mostraVelocitat == true) {
        g.drawLine(t1, 0, t1, (int) ( -v1 / vEsc * 120));
      }
    }

    ////Àrea velocitat-temps: Desplaçament
    g.fillRect(20, 180, 30, 10);
    g.setColor(Color.black);
    g.drawString("Área gráfica v-t = " + String.valueOf( (int) ( (x(t) - x(0)))) +
                 " m", 55, 190);

    eixos(g, "v (m/s)", Color.blue);
    for (int i = -160; i <= 160; i += 40) {
      g.setColor(Color.black);
      g.drawLine( -5, i, 0, i);
      String text = String.valueOf( -vEsc * i / 120);
      int llargText = g.getFontMetrics().stringWidth(text);
      g.drawString(text, -5 - llargText, i + 5);
    }

    g.setColor(Color.blue);
    if (Math.abs(v(t)) <= vEsc / 3 * 4) {
      g.fillOval(t - radi / 2, (int) ( -v(t) / vEsc * 120 - radi / 2), radi, radi);
    }
    g.setColor(Color.red);
    // Red dot for the initial velocity, since v0(1) equals v0.
    g.fillOval(temps[0] - 3, (int) ( -v0(1) / vEsc * 120) - 3, 6, 6);

    g.setColor(Color.blue);
    for (int i = 0; i < temps[numIntervals]; i++) { //increment de temps fixe
      int t1 = i;
      double v1 = v(t1);
      int t2 = i + 1;
      double v2 = v(t2);
      if (Math.abs(v2) <= vEsc / 3 * 4 && mostraVelocitat == true) {
        g.drawLine(t1, (int) ( -v1 / vEsc * 120), t2,
                   (int) ( -v2 / vEsc * 120));
      }
    }

    for (int i = 1; i <= numIntervals; i++) {
      if (Math.abs(v0(i + 1)) <= vEsc / 3 * 4 && mostraVelocitat == true) {
        g.setColor(Color.red);
        g.fillOval(temps[i] - 3, (int) ( -v0(i + 1) / vEsc * 120) - 3, 6, 6);
      }
      g.setColor(Color.gray);
      g.drawLine(temps[i], -170, temps[i], 170);
    }

    /////////////////////////////
    dibuixaPuntaDesplaca(g, t, -170, 0);
    dibuixaPuntaDesplaca(g, t, -170, 180);
    if (t != 0) {
      g.setColor(Color.red);
      g.drawLine(t, 170, t, -170);
    }

    /////////////////////////////
    g.drawImage(lupaMenys, -20, -210, 20, 20, null);
    g.drawImage(lletra, 5, -210, 20, 20, null);
    g.drawImage(lupaMes, 30, -210, 20, 20, null);
    g.translate( -285, -220);

    g.translate(550, 220);
    eixos(g, "x (m)", Color.black);

    for (int i = -160; i <= 160; i += 40) {
      g.setColor(Color.black);
      g.drawLine( -5, i, 0, i);
      // At 40 px per xEsc, the axis end at 160 px reads 4·xEsc.
      String text = String.valueOf( -xEsc * i / 40);
      int llargText = g.getFontMetrics().stringWidth(text);
      g.drawString(text, -5 - llargText, i + 5);
    }

    for (int i = 1; i <= numIntervals; i++) {
      g.setColor(Color.gray);
      g.drawLine(temps[i], -170, temps[i], 170);
    }

    //Desplaçament en la gràfica de posició
    if (Math.abs(x(0) / xEsc * 40) < 160 &&
        Math.abs(x(t) / xEsc * 40) < 160) {
      g.setColor(Color.gray);
      g.drawLine(0, (int) ( -x(0) / xEsc * 40), 240, (int) ( -x(0) / xEsc * 40));
      g.drawLine(t, (int) ( -x(t) / xEsc * 40), 240, (int) ( -x(t) / xEsc * 40));
      g.setColor(Color.lightGray);
      if (x(t) > x(0)) {
        g.fillRect(230, (int) ( -x(t) / xEsc * 40), 5,
                   (int) ( (x(t) - x(0)) / xEsc * 40));
      }
      else {
        g.fillRect(230, (int) ( -x(0) / xEsc * 40), 5,
                   (int) ( -(x(t) - x(0)) / xEsc * 40));
      }
      g.fillRect(20, 180, 30, 10);
      g.setColor(Color.black);
      g.drawString("Desplazamiento = Δx = " + String.valueOf( (int) (x(t) - x(0))) +
                   " m", 55, 190);
    }
    ////////// Fi del desplaçament

    g.setColor(Color.black);
    for (int i = 0; i < temps[numIntervals]; i += incTemps) { //increment fixe
      int t1 = i;
      double x1 = x(t1);
      int t2 = i + incTemps;
      double x2 = x(t2);
      if (Math.abs(x2) <= xEsc * 4 && mostraPosicio == true) {
        g.drawLine(t1, (int) ( -x1 / xEsc * 40), t2,
                   (int) ( -x2 / xEsc * 40));
      }
    }
    if (Math.abs(x(t)) <= xEsc * 4) {
      g.fillOval(t - radi / 2, (int) ( -x(t) / xEsc * 40 - radi / 2), radi, radi);
    }
    if (Math.abs(x(0)) <= xEsc * 4) {
      g.setColor(Color.red);
      g.fillOval( -3, (int) ( -x(0) / xEsc * 40) - 3, 6, 6);
    }
    //////////////////////////////
    dibuixaPuntaDesplaca(g, t, -170, 0);
    dibuixaPuntaDesplaca(g, t, -170, 180);
    if (t != 0) {
      g.setColor(Color.red);
      g.drawLine(t, 170, t, -170);
    }

    //////////////////////
    g.drawImage(lupaMenys, -20, -210, 20, 20, null);
    g.drawImage(lletra, 5, -210, 20, 20, null);
    g.drawImage(lupaMes, 30, -210, 20, 20, null);
    g.translate( -550, -220);
    //////////////////////
  }

  /**
   * Time axis at 1 px per tick up to 200, with ticks every 10 and labels every 50.
   */
  public void eixos(Graphics g, String textY, Color color) { //dibuixa eixos
    g.setColor(Color.black);
    g.drawLine(0, -170, 0, 170);
    g.drawLine( -5, 0, 220, 0);
    int mida;
    for (int i = 1; i <= 200; i++) {
      if (i % 50 == 0) { //marques grans cada 50; cada 10 és solament una petita
        mida = -3;
        String text = String.valueOf(i);
        int llargText = g.getFontMetrics().stringWidth(text);
        g.drawString(text, i - llargText / 2, 20);
      }
      else {
        mida = 0;
      }
      if (i % 10 == 0) {
        g.drawLine(i, mida, i, 3);
      }
    }
    g.setColor(color);
    g.drawString(textY, -10, -180);
    g.drawString("t (s)", 205, -3);
  }

  /**
   * Limits checked after each drag: |a| at most 16 for intervals 0..numIntervals, the start
   * velocity of every following interval within ±50000, positions within ±2000000 and v0 within
   * ±30000. Each call scans the whole motion through xMax and xMin.
   */
  public boolean error() {
    boolean valor = false;
    for (int i = 0; i <= numIntervals; i++) {
      if (a[i] > 16 || a[i] < -16) {
        valor = true;
      }
      if (v0(i + 1) > 50000 || v0(i + 1) < -50000) {
        valor = true;
      }
    }
    if (xMax() > 2000000 || xMin() < -2000000) {
      valor = true;
    }
    if (v0 > 30000 || v0 < -30000) {
      valor = true;
    }
    return valor;
  }

  /**
   * Picks the smallest scale whose plotted range holds the largest |a|. The graph puts aEsc at 120
   * px and the axis ends at 160 px, so the limit is aEsc/3*4 (3 → 4, 6 → 8, 12 → 16). The division
   * is exact because every listed scale is a multiple of 3. If no scale fits, na keeps its
   * previous value.
   */
  public void calculAutomaticAcc() {
    double valorMax = 0;
    for (int i = 1; i <= numIntervals; i++) {
      valorMax = Math.max(valorMax, Math.abs(a[i]));
    }
    boolean trobat = false;
    for (int i = 0; i < aEscValors.length; i++) {
      if (valorMax < aEscValors[i] / 3 * 4 && trobat == false) {
        na = i;
        trobat = true;
      }
    }
    aEsc = aEscValors[na];
  }

  /**
   * Same rule for velocity. Every entry is a multiple of 3, so 30 gives a limit of 40.
   */
  public void calculAutomaticVel() {
    int valor = (int) Math.max(Math.abs(vMax()), Math.abs(vMin()));
    boolean trobat = false;
    for (int i = 0; i < vEscValors.length; i++) {
      if (valor < vEscValors[i] / 3 * 4 && trobat == false) {
        nv = i;
        trobat = true;
      }
    }
    vEsc = vEscValors[nv];
  }

  /**
   * The position graph puts xEsc at 40 px, so 4·xEsc reaches the 160 px edge. A largest |x| of
   * 7000 selects 2000, the first entry with 4·xEsc above it.
   */
  public void calculAutomaticPos() {
    int valor = (int) Math.max(Math.abs(xMax()), Math.abs(xMin()));
    boolean trobat = false;
    for (int i = 0; i < xEscValors.length; i++) {
      if (valor < xEscValors[i] * 4 && trobat == false) {
        nx = i;
        trobat = true;
      }
    }
    xEsc = xEscValors[nx];
  }

  public void calculAutomatic() {
    calculAutomaticAcc();
    calculAutomaticVel();
    calculAutomaticPos();
  }

  /**
   * Arrow of length valor px along graus, with AWT y pointing down. For a negative valor the head
   * offsets flip sign so the head stays at the tip. The head turns red at t == 0 when canvi is
   * set.
   */
  public void dibuixaVector(Graphics g, int x, int y, double valor, int graus,
                            Color color, boolean canvi) {
    g.setColor(color);
    int mida = 10;
    double x2 = x + valor * Math.cos(Math.toRadians(graus));
    double y2 = y + valor * Math.sin(Math.toRadians(graus));
    if (valor != 0) {
      g.drawLine(x, y, (int) x2, (int) y2);
      if (valor < 0) {
        mida = -10;
      }
      int xPunta[] = {
          (int) (x2), (int) (x2 - (mida) * Math.cos(Math.toRadians(graus - 20))),
          (int) (x2 - (mida) * Math.cos(Math.toRadians(graus + 20)))};
      int yPunta[] = {
          (int) (y2), (int) (y2 - (mida) * Math.sin(Math.toRadians(graus - 20))),
          (int) (y2 - (mida) * Math.sin(Math.toRadians(graus + 20)))};
      if (t == 0 && canvi == true) {
        g.setColor(Color.red);
      }
      g.fillPolygon(xPunta, yPunta, 3);
    }
  }

  /**
   * Triangle with its tip 11 px from (x, y) toward angle and base corners 3√2 px away at ±45°. At
   * angle 0 the tip is (11, 0) and the corners (3, -3) and (3, 3). Callers pair 0 and 180 to form
   * a double head.
   */
  public void dibuixaPuntaDesplaca(Graphics g, int x, int y, int angle) { //punta
    g.setColor(Color.red);
    double rad = Math.toRadians(angle);
    int x1 = (int) (11 * Math.cos(rad));
    int y1 = (int) (11 * Math.sin(rad));
    int x2 = (int) (3 * Math.sqrt(2) * Math.cos(rad - Math.toRadians(45)));
    int y2 = (int) (3 * Math.sqrt(2) * Math.sin(rad - Math.toRadians(45)));
    int x3 = (int) (3 * Math.sqrt(2) * Math.cos(rad + Math.toRadians(45)));
    int y3 = (int) (3 * Math.sqrt(2) * Math.sin(rad + Math.toRadians(45)));
    int xP[] = {x + x1, x + x2, x + x3};
    int yP[] = {y + y1, y + y2, y + y3};
    g.fillPolygon(xP, yP, 3);
  }

  /**
   * Points right when dreta is set, left otherwise.
   */
  public void dibuixaSentit(Graphics g, int x, int y, boolean dreta) {
    g.setColor(colorAcc);
    int signe = 1;
    if (dreta == false) {
      signe = -1;
    }
    int xP[] = {x - 3 * signe, x + 3 * signe, x - 3 * signe};
    int yP[] = {y - 3, y, y + 3};
    g.fillPolygon(xP, yP, 3);
  }

  ////////////Dibuix en dos capes, filmació de la pantalla i dibuix sobre el film
  @Override
  public void update(Graphics g) {
    // The offscreen image is created only once, at the size known then. This relies on paint or
    // inici having set ampleCanvas and altCanvas, and the image does not follow later resizes.
    if (gBuf == null) {
      imag = createImage(ampleCanvas, altCanvas);
      gBuf = imag.getGraphics(); //nova capa per a l'animació
    }
    gBuf.setColor(getBackground());
    gBuf.fillRect(0, 0, ampleCanvas, altCanvas);
    // Order matters: dibuixaObjectes sets valorX before dibuixaVelAcc uses it, and the value label
    // goes last so it sits on top.
    dibuixaFons(gBuf);
    dibuixaGrafiques(gBuf);
    dibuixaObjectes(gBuf);
    dibuixaVelAcc(gBuf);
    mostrarValors(gBuf);
    // Copying the finished image in one call avoids the flicker of the default clear-then-paint
    // update.
    g.drawImage(imag, 0, 0, null);
  }

  //////////// Funció que va dibuixant l'objecte que es mou
  public void moure(int x0, int v0, double[] a,
                    boolean mostraVelocitat, boolean mostraAcceleracio,
                    boolean mostraPosicio) {
    this.x0 = x0;
    this.v0 = v0;
    // The array is kept by reference, so later changes the caller makes to it show here.
    this.a = a;
    this.mostraVelocitat = mostraVelocitat;
    this.mostraAcceleracio = mostraAcceleracio;
    this.mostraPosicio = mostraPosicio;
    // Repaints only while t is below the final time; fi draws the last frame.
    t = t + incTemps;
    if (t < temps[numIntervals]) {
      repaint();
    }
    else {
      return;
    }
  }

  public void dibuixaVelAcc(Graphics g) {
    if (mostraVelocitat == true) {
      dibuixaVector(g, (int) (ampleCanvas / 2 + valorX), altCanvas - 55, v(t),
                    0, Color.blue, false);
    }
    if (mostraAcceleracio == true) {
      dibuixaVector(g, (int) (ampleCanvas / 2 + valorX), altCanvas - 65,
                    a(t) * 20, 0, colorAcc, false);
    }
  }

  public void mostrarValors(Graphics g) {
    // mostrar is compared by identity. This matches because every assignment in this class uses
    // these same string literals.
    if (mostrar == "a") {
      String text = "a" + String.valueOf(seleccionat) + " = " +
          String.valueOf(a[seleccionat]) + " m/s²";
      int llargText = g.getFontMetrics().stringWidth(text);
      g.setColor(new Color(255, 255, 138));
      g.fillRect(x + 5, y - 25, llargText + 5, 20);
      g.setColor(colorAcc);
      g.drawString(text, x + 8, y - 10);
    }
    if (mostrar == "v") {
      String text = "v" + String.valueOf(seleccionat) + " = " +
          String.valueOf(v0(seleccionat + 1)) + " m/s";
      int llargText = g.getFontMetrics().stringWidth(text);
      g.setColor(new Color(255, 255, 138));
      g.fillRect(x + 5, y - 25, llargText + 5, 20);
      g.setColor(Color.blue);
      g.drawString(text, x + 8, y - 10);
    }
    if (mostrar == "v0") {
      String text = "v0 = " + String.valueOf(v0) + " m/s";
      int llargText = g.getFontMetrics().stringWidth(text);
      g.setColor(new Color(255, 255, 138));
      g.fillRect(x + 5, y - 25, llargText + 5, 20);
      g.setColor(Color.blue);
      g.drawString(text, x + 8, y - 10);
    }
    if (mostrar == "i") {
      String text = "t = " + String.valueOf(temps[seleccionat]) + " s";
      int llargText = g.getFontMetrics().stringWidth(text);
      g.setColor(new Color(255, 255, 138));
      g.fillRect(x + 5, y - 25, llargText + 5, 20);
      g.setColor(Color.red);
      g.drawString(text, x + 8, y - 10);
    }
    if (mostrar == "t") {
      String text = "t = " + String.valueOf(t) + " s";
      int llargText = g.getFontMetrics().stringWidth(text);
      g.setColor(new Color(255, 255, 138));
      g.fillRect(x + 5, y - 25, llargText + 5, 20);
      g.setColor(Color.red);
      g.drawString(text, x + 8, y - 10);
    }
  }

  /**
   * Returns the first index from 1 whose end time temps[num] is at or after t, so a time on a
   * boundary belongs to the earlier interval. With temps {0, 50, 120, 200}, t = 50 gives 1 and t =
   * 51 gives 2. t must not pass the last end time, since the scan has no other stop.
   */
  public int n(int t) { // n és l'índex de l'interval en què es troba t en el
    //temps
    int num = 1;
    while (temps[num] < t) {
      num++;
    }
    return num;
  } // fi de funció n


  /**
   * Adds v0·Δt + ½·a·Δt² for each finished interval, then the same for the partial one. With x0 =
   * 0, v0 = 10, a[1] = 2 and temps[1] ≥ 20, x(20) = 10·20 + 0.5·2·400 = 600.
   */
  public double x(int t) { //funció que indica la posició en metres pel temps
    //indicat
    double xAcumulat = x0;
    int num = n(t);
    for (int i = 1; i < num; i++) {
      xAcumulat = xAcumulat + v0(i) * (temps[i] - temps[i - 1]) +
          (0.5) * a[i] * (temps[i] - temps[i - 1]) *
          (temps[i] - temps[i - 1]);
    }
    xAcumulat = xAcumulat + v0(num) * (t - temps[num - 1]) +
        (0.5) * a[num] * (t - temps[num - 1]) * (t - temps[num - 1]);
    return xAcumulat;
  } // fi de la funció x

  /**
   * Start velocity of interval n. v0(1) is the initial v0, a[0] never enters, and v0(numIntervals
   * + 1) is the velocity at the end of the motion.
   */
  public double v0(int n) { //funció que indica la velocitat inicial en metres/s
    //per a l'interval n
    double v0Acumulat = v0;
    for (int i = 1; i < n; i++) {
      v0Acumulat = v0Acumulat + a[i] * (temps[i] - temps[i - 1]);
    }
    return v0Acumulat;
  } // fi de la funció v0

  /**
   * v0(num) is built from the same accelerations, so v is continuous across interval boundaries.
   */
  public double v(int t) { // velocitat en el moment t
    int num = n(t);
    return (v0(num) + a[num] * (t - t0(num)));
  }

  public int t0(int n) { //temps inicial de cada interval n en tics
    return temps[n - 1];
  }

  public double a(int t) { //acceleració pel temps indicat, en segons
    return (a[n(t)]);
  } // fi de la funció a

  /**
   * Samples whole ticks from 1 to the final time, so t = 0 is not included. The -100000 start acts
   * as a floor on the result.
   */
  public double xMax() {
    double xAcumulat = -100000;
    for (int i = 1; i <= temps[numIntervals]; i++) {
      xAcumulat = Math.max(xAcumulat, x(i));
    }
    return xAcumulat;
  } // fi de la funció xMax

  /**
   * Same sampling. The 100000 start acts as a ceiling on the result.
   */
  public double xMin() {
    double xAcumulat = 100000;
    for (int i = 1; i <= temps[numIntervals]; i++) {
      xAcumulat = Math.min(xAcumulat, x(i));
    }
    return xAcumulat;
  } // fi de la funció xMin

  /**
   * Returns the largest absolute velocity, not the largest signed one.
   */
  public double vMax() {
    double vAcumulat = -10000;
    for (int i = 1; i <= temps[numIntervals]; i++) {
      vAcumulat = Math.max(vAcumulat, Math.abs(v(i)));
    }
    return (Math.abs(vAcumulat));
  } // fi de la funció vMax

  public double vMin() {
    double vAcumulat = 10000;
    for (int i = 1; i <= temps[numIntervals]; i++) {
      vAcumulat = Math.min(vAcumulat, v(i));
    }
    return vAcumulat;
  } // fi de la funció vMin

  public int ample() {
    return ampleCanvas;
  }

  public int alt() {
    return altCanvas;
  }

  /**
   * Clamps t to the final time so the last frame shows the exact end position.
   */
  public boolean fi() { //quan t = temps[numIntervals] és el final del seguiment
    if (t >= temps[numIntervals]) {
      t = temps[numIntervals];
      repaint();
      return true;
    }
    else {
      return false;
    }
  }

  ///////////Valors del moviment en el temps actual////////////////
  public int getValorX() {
    return (int) x(t);
  }

  public int getx0() {
    return this.x0;
  }

  public int getValorV() {
    return (int) v(t);
  }

  public int getv0() {
    return this.v0;
  }

  public double getValorA() {
    // Truncates downward to two decimals: 1.239 gives 1.23 and -1.231 gives -1.24.
    return Math.floor(a(t) * 100) / 100;
  }

  public int getValorT() {
    return t;
  }

  ///////////////Funció d'escriptura d'unes variables a unes altres
  ///// Per a les opcions de dibuix ////
  public void setAjustaTrama(boolean ajusta) {
    ajustaTrama = ajusta;
  }

  ///// Opcions del transport //////
  public void setEstaInici(boolean valor) {
    estaInici = valor;
  }

  public void setEstaAturat(boolean valor) {
    estaAturat = valor;
  }

  public void setEstaPausat(boolean valor) { //no canvia el valor de t
    estaPausat = valor;
  }

  public void setx0(int x0) {
    this.x0 = x0;
  }

  public void setv0(int v0) {
    this.v0 = v0;
  }

  public void seta(double[] a) {
    this.a = a;
  }

  public void setMostraVelocitat(boolean mostra) {
    mostraVelocitat = mostra;
  }

  public void setMostraAcceleracio(boolean mostra) {
    mostraAcceleracio = mostra;
  }

  public void setMostraPosicio(boolean mostra) {
    mostraPosicio = mostra;
  }

  public void setMostraTrajectoria(boolean mostra) {
    mostraTrajectoria = mostra;
  }

  public void setNumIntervals(int intervals) {
    numIntervals = intervals;
  }

  public void setTemps(int[] t) {
    temps = t;
  }

  @Override
  public void paint(Graphics g) {
    // Sets the colours and incTemps that update also uses, and reruns the automatic scales. A
    // system paint therefore discards manual zoom, while repaint, going through update, keeps it.
    ampleCanvas = getSize().width;
    altCanvas = getSize().height;
    blau = new Color(100, 200, 255);
    verd = new Color(0, 255, 125);
    e = 1400;
    incTemps = 1;
    colorAcc = new Color(0, 160, 0);
    calculAutomatic();
    dibuixaFons(g);
    dibuixaGrafiques(g);
    dibuixaObjectes(g);
    dibuixaVelAcc(g);
    mostrarValors(g);
  }

  private void jbInit() throws Exception {
    this.addMouseListener(new MeuCanvas_this_mouseAdapter(this));
    this.addMouseMotionListener(new MeuCanvas_this_mouseMotionAdapter(this));
  }

  void this_mouseDragged(MouseEvent e) {
    Point p = e.getPoint();
    mostrar = "";
    //////// Cas de moure el punt de les gràfiques d'acceleració-temps
    if (Math.abs(20 + t - p.getX()) < 16 &&
        Math.abs(50 - p.getY()) < 16) {
      t = (int) (p.getX() - 20);
      mostrar = "t";
      x = (int) p.getX(); //coordenada per a mostrar el valor de t allà
      y = (int) p.getY();
      if (t < 0) {
        t = 0;
      }
      // t no passa del temps final del moviment: n(t) no té altre límit.
      if (t > temps[numIntervals]) {
        t = temps[numIntervals];
      }
      setEstaInici(false);
      setEstaAturat(false);
      setEstaPausat(true);
      repaint();
    }
    ///// Cas de moure el punt de les gràfiques de velocitat-temps
    if (Math.abs(285 + t - p.getX()) < 16 &&
        Math.abs(50 - p.getY()) < 16) {
      t = (int) (p.getX() - 285);
      mostrar = "t";
      x = (int) p.getX(); //coordenada per a mostrar el valor de t allà
      y = (int) p.getY();
      if (t < 0) {
        t = 0;
      }
      if (t > temps[numIntervals]) {
        t = temps[numIntervals];
      }
      repaint();
    }
    ///// Cas de moure el punt de les gràfiques de posició-temps
    if (Math.abs(550 + t - p.getX()) < 16 &&
        Math.abs(50 - p.getY()) < 16) {
      t = (int) (p.getX() - 550);
      mostrar = "t";
      x = (int) p.getX(); //coordenada per a mostrar el valor de t allà
      y = (int) p.getY();
      if (t < 0) {
        t = 0;
      }
      if (t > temps[numIntervals]) {
        t = temps[numIntervals];
      }
      repaint();
    }
    /////// Fi dels casos de moure el punt de temps

    ///// Cas de moure la posició inicial sobre la pista
    if (Math.abs(ampleCanvas / 2 + x(0) / xEsc * 100 - p.getX()) < 16 &&
        Math.abs(altCanvas - 18 - p.getY()) < 16) {
      increment = xEsc / 10;
      if (ajustaTrama) {
        // Snaps to steps of xEsc/10, truncated toward zero. With xEsc = 200, a pointer 137 px
        // right of centre is 274 m and snaps to 260.
        x0 = increment * (int) ( ( (p.getX() - //conversió a metres
            ampleCanvas / 2) * xEsc / 100) / (increment)); //increment en "trames"
      }
      else {
        x0 = (int) ( (p.getX() - ampleCanvas / 2) * xEsc / 100.0);
      }
      // Clamped to ±4·xEsc, the range the position graph can plot.
      if (x0 <= -xEsc * 4) {
        x0 = -xEsc * 4;
      }
      if (x0 >= xEsc * 4) {
        x0 = xEsc * 4;
      }
      // inici re-reads the size and restarts the motion at t = 0.
      inici();
      repaint();
    }
    ///// Cas de moure el punt de les gràfiques de posició-temps
    if (Math.abs(550 - p.getX()) < 16 &&
        Math.abs(220 - x(0) / xEsc * 40 - p.getY()) < 16) {
      increment = xEsc / 10;
      if (ajustaTrama) {
        x0 = increment * (int) ( ( (220 - p.getY()) * xEsc / 40) /
                                (increment)); //en "trames"
      }
      else {
        x0 = (int) ( (220 - p.getY()) * xEsc / 40.0);
      }
      if (x0 <= -xEsc * 4) {
        x0 = -xEsc * 4;
      }
      if (x0 >= xEsc * 4) {
        x0 = xEsc * 4;
      }
      inici();
      repaint();
    }
    ///// Fi del cas de moure el punt de posició inicial

    /////////// Límits dels intervals
    for (int i = 1; i <= numIntervals; i++) {
      // Boundaries are dragged by the arrowheads at y = 220 + 170 = 390 under the acceleration
      // graph.
      if (Math.abs(20 + temps[i] - p.getX()) < 16 &&
          Math.abs(390 - p.getY()) < 16) {
        int tGuardat = temps[i];
        mostrar = "i";
        seleccionat = i;
        x = (int) p.getX();
        y = (int) p.getY();
        if (ajustaTrama) {
          // The integer division happens before Math.round, so the snap floors. A pointer at x =
          // 87 gives 67 / 10 = 6, that is 60.
          temps[i] = 10 * Math.round( (int) (p.getX() - 20) / 10);
        }
        else {
          temps[i] = (int) (p.getX() - 20);
        }
        // Dragging the last boundary below 180 appends a new interval ending at 200 with the same
        // acceleration, so the motion still runs to 200.
        if (i == numIntervals && temps[i] < 180) { //si arrasta l'últim interval
          numIntervals++;
          temps[numIntervals] = 200; //nou interval d'acc.
          a[numIntervals] = a[i];
        }
        // Dragging the second-to-last boundary up to exactly 180 merges it with the last one. The
        // count drops and this boundary becomes the end at 200.
        if (i == numIntervals - 1 && temps[i] == 180 && tGuardat < temps[i]) {
          //cas de que en l'últim 2an intervals ja s'estigui arribant als 180 i es
          numIntervals--; //canvii : es para el moviment en temps[i]
          temps[i] = 200;
        }
        // Boundaries keep at least 20 ticks from their neighbours, and the last one is checked
        // only against its left neighbour. With the motion starting at 0 and ending at 200, this
        // allows at most 10 intervals.
        if (temps[i] < temps[i - 1] + 20 ||
            ( (temps[i] > temps[i + 1] - 20) && (i != numIntervals))) {
          temps[i] = tGuardat; //si no es mantenen 2 segons entre canvis es
          //desfà el moviment anterior
        }
        if (error()) { //valors fora de límits: es desfà el canvi
          temps[i] = tGuardat;
        }
        if (t > temps[numIntervals]) { //t no passa del nou temps final
          t = temps[numIntervals];
        }
      }
      // Runs for every interval, not only the dragged one, and repaints on each pass.
      if (temps[i] > 200) {
        temps[i] = 200;
      }
      repaint();
    } //fi del bucle que recorre els intervals

    /////////// Punts de les gràfiques d'acceleració
    for (int i = 1; i <= numIntervals; i++) {
      // The acceleration handle is the red dot at the middle of interval i, 120 px per aEsc from
      // the axis at y 220.
      if (Math.abs(20 + temps[i - 1] + (temps[i] - temps[i - 1]) / 2 - p.getX()) <
          16 && Math.abs(220 - a[i] / aEsc * 120 - p.getY()) < 16) {
        // 60..380 is 220 ± 160, the plotted range of the graphs.
        if (p.getY() >= 60 && p.getY() <= 380) { //només en l'interval vàlid
          double aGuardat = a[i];
          mostrar = "a";
          seleccionat = i;
          x = (int) p.getX();
          y = (int) p.getY();
          double aInc = 10; //increment (divisor) de l'acceleració
          if (ajustaTrama) {
            // Snaps to 0.1 m/s². With aEsc = 3 and y = 150, 70·3/120 = 1.75, Math.round(17.5) =
            // 18, giving 1.8.
            a[i] = Math.round(aInc * (220 - p.getY()) * aEsc / 120) / aInc;
          }
          else {
            a[i] = ( (220 - p.getY()) * aEsc / 120);
          }
          if (error()) { //valors fora de límits: es desfà el canvi
            a[i] = aGuardat;
          }
        } //fi del segon if
      } //fi del primer if
      repaint();
    }

    ////////// Punts de les gràfiques de velocitat
    for (int i = 1; i <= numIntervals; i++) {
      // The velocity handle is the red dot at the end of interval i, which shows v0(i + 1).
      if (Math.abs(285 + temps[i] - p.getX()) < 16 &&
          Math.abs(220 - v0(i + 1) / vEsc * 120 - p.getY()) < 16) {
        if (p.getY() >= 60 && p.getY() <= 380) { //només en l'interval vàlid
          mostrar = "v";
          seleccionat = i;
          x = (int) p.getX();
          y = (int) p.getY();
          double valor;
          // Snap step. vEsc 60 gives 2 m/s, and Math.floor rounds toward lower values.
          int vInc = vEsc / 30; //increment (divisor) de la velocitat
          if (ajustaTrama) {
            valor =
                vInc * Math.floor( ( (220 - p.getY()) * vEsc / 120) / (vInc));
          }
          else {
            valor = ( (220 - p.getY()) * vEsc / 120);
          }
          double aGuardat = a[i]; //es fan servir les accel per pendent recta
          // The target velocity is reached by changing this interval's acceleration, so v stays a
          // straight segment from v0(i). With v0(i) = 10, a 50-tick interval and a target of 30,
          // a[i] = 0.4. Later intervals keep their accelerations, so their start velocities shift
          // by the same amount.
          a[i] = ( (valor - v0(i)) / (temps[i] - temps[i - 1]));
          if (error()) { //valors fora de límits: es desfà el canvi
            a[i] = aGuardat;
          }
        }
      }
      repaint();
    }
    ///// Cas de moure el punt de velocitat inicial (v0)
    if (Math.abs(285 - p.getX()) < 16 &&
        Math.abs(220 - v(0) / vEsc * 120 - p.getY()) < 16) {
      if (p.getY() >= 60 && p.getY() <= 380) { //només en l'interval vàlid
        mostrar = "v0";
        x = (int) p.getX();
        y = (int) p.getY();
        int val;
        int vInc = vEsc / 30; //increment (divisor) de la velocitat
        if (ajustaTrama) {
          // Here the cast truncates toward zero, so negative values snap upward.
          val = vInc * (int) ( ( (220 - p.getY()) * vEsc / 120) / (vInc));
        }
        else {
          val = (int) ( (220 - p.getY()) * vEsc / 120);
        }
        int v0Guardat = v0;
        v0 = val;
        if (error()) { //valors fora de límits: es desfà el canvi
          v0 = v0Guardat;
        }
        repaint();
      } //fi de l'if
    }
  } //fi del mouseDragged listener

  void this_mouseReleased(MouseEvent e) {
    mostrar = "";
    repaint();
  }

  /**
   * Hit centres match the 20 px icons drawn at offsets -20, 5 and 30 from each panel origin (20,
   * 285, 550). The left icon moves to a larger scale value, the right one to a smaller one, and
   * the middle one reruns the automatic choice.
   */
  void this_mouseClicked(MouseEvent e) {
    Point p = e.getPoint();
    if (Math.abs(590 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16 && nx >= 1) {
      nx--;
      xEsc = xEscValors[nx];
      repaint();
    }
    if (Math.abs(540 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16 && nx < xEscValors.length - 1) {
      nx++;
      xEsc = xEscValors[nx];
      repaint();
    }
    if (Math.abs(565 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16) {
      calculAutomaticPos();
      repaint();
    }
    if (Math.abs(325 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16 && nv >= 1) {
      nv--;
      vEsc = vEscValors[nv];
      repaint();
    }
    if (Math.abs(275 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16 && nv < vEscValors.length - 1) {
      nv++;
      vEsc = vEscValors[nv];
      repaint();
    }
    if (Math.abs(300 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16) {
      calculAutomaticVel();
      repaint();
    }
    if (Math.abs(60 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16 && na >= 1) {
      na--;
      aEsc = aEscValors[na];
      repaint();
    }
    if (Math.abs(10 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16 && na < aEscValors.length - 1) {
      na++;
      aEsc = aEscValors[na];
      repaint();
    }
    if (Math.abs(35 - p.getX()) < 16 &&
        Math.abs(20 - p.getY()) < 16) {
      calculAutomaticAcc();
      repaint();
    }
  } //fi del listener mouseClicked
}
