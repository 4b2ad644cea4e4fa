package melvafen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The frame is itself the Runnable. Its run() drives the animation on the thread anima, while the
 * Swing handlers change the flags that run() reads.
 */
public class melvafen_2 extends JFrame implements Runnable{

  boolean estaPausat,estaAturat,estaInici,mostraVelocitat,mostraAcceleracio,mostraPosicio,mostraTrajectoria,ajustaTrama;
  int retard,numIntervals;
  /**
   * Presets use a from index 1 to numIntervals and temps from index 0 to numIntervals, so 20 slots
   * allow at most 19 intervals.
   */
  double [] a=new double[20];
  int [] temps=new int[20];
  int    x0;
  double valorX,xMin,xMax,xEsc;
  int    v0;
  double valorV,vMax,vMin,vEsc;
  double valorA;
  int    t,increment,alt;
  double e,eInversa,incTemps;

  Panel panelEntrada = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayoutEntrada = new FlowLayout();
  Panel panelSortida = new Panel();
  FlowLayout flowLayoutSortida = new FlowLayout();
  TitledBorder titledBorder1;
  Thread anima=null;
  MeuCanvas canvas;
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JTextField jFieldx0 = new JTextField();
  JLabel jLabelx0 = new JLabel();
  JLabel jLabelv0 = new JLabel();
  JTextField jFieldv0 = new JTextField();
  JLabel jLabelUnitatv0 = new JLabel();
  TitledBorder titledBorder2;
  JLabel labelt = new JLabel();
  JLabel labela = new JLabel();
  JLabel labelv = new JLabel();
  JLabel labelx = new JLabel();
  JButton botopausa = new JButton();
  Border borderv;
  Border bordera;
  JButton botoinici = new JButton();
  /**
   * Entry 0 is a header, not a preset. The other entries map by index to the cases in
   * comboconfig_itemStateChanged.
   */
  String [] configuracions =     {":: Configuraciones ::",
                                 "MRU v>0",
                                 "MRU v<0",
                                 "MRUA a>0",
                                 "MRUA a<0",
                                 "Frenada",
                                 "Reducción de v",
                                 "Frena - acelera",
                                 "Ida - vuelta",
                                 "Retrocede - avanza",
                                 "Aceleración gradual"};
  JComboBox comboconfig=new JComboBox<>(configuracions);
  JCheckBox checkboxvelocitat= new JCheckBox();
  JCheckBox checkboxAcceleracio= new JCheckBox();
  JCheckBox checkboxtrajectoria= new JCheckBox();
  JCheckBox checkboxAjustaTrama= new JCheckBox();
  JCheckBox checkboxposicio= new JCheckBox();

  //Construeix el frame principal
  public melvafen_2() {
    // A failure while building the components is only printed. The frame is still set up and
    // returned.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  setResizable(false);
  setDefaultCloseOperation(EXIT_ON_CLOSE);
  setTitle("Movimiento rectilineo");

  }

  //Aquest mètode inicialitza el component
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder("");
    borderv = BorderFactory.createLineBorder(Color.blue,2);
    bordera = BorderFactory.createLineBorder(new Color(0, 200, 0),2  );
    setSize(new Dimension(800, 600));
    getContentPane().setLayout(borderLayout1);
    canvas=new MeuCanvas();
    panelEntrada.setLayout(flowLayoutEntrada);
    canvas.setBackground(new Color(255, 255, 138));
    canvas.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        canvas_mouseDragged(e);
      }
    });
    panelEntrada.setBackground(Color.orange);
    panelSortida.setLayout(flowLayoutSortida);
    panelSortida.setBackground(Color.orange);
    jFieldx0.setBackground(Color.white);
    jFieldx0.setBorder(BorderFactory.createEtchedBorder());
    jFieldx0.setText("2000");
    jFieldx0.setColumns(4);
    jFieldx0.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldx0.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        jFieldx0_focusLost(e);
      }
      public void focusGained(FocusEvent e) {
        jFieldx0_focusGained(e);
      }
    });
    jLabelx0.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabelx0.setForeground(Color.black);
    jLabelx0.setAlignmentY(JLabel.CENTER_ALIGNMENT);
    jLabelx0.setHorizontalAlignment(SwingConstants.LEADING);
    jLabelx0.setHorizontalTextPosition(SwingConstants.TRAILING);
    jLabelx0.setIconTextGap(4);
    jLabelx0.setText("xo=");
    jLabelv0.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabelv0.setForeground(Color.black);
    jLabelv0.setText("m  vo=");
    jFieldv0.setBackground(Color.white);
    jFieldv0.setBorder(BorderFactory.createEtchedBorder());
    // Tab from the v0 field goes back to the x0 field.
    jFieldv0.setNextFocusableComponent(jFieldx0);
    jFieldv0.setCaretColor(Color.black);
    jFieldv0.setText("30");
    jFieldv0.setColumns(4);
    jFieldv0.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldv0.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFieldv0_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFieldv0_focusLost(e);
      }
    });
    jLabelUnitatv0.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabelUnitatv0.setForeground(Color.black);
    jLabelUnitatv0.setText("m/s");
    labelt.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelt.setForeground(Color.black);
    labelt.setBorder(BorderFactory.createEtchedBorder());
    labelt.setMaximumSize(new Dimension(100, 19));
    labelt.setMinimumSize(new Dimension(100, 19));
    labelt.setPreferredSize(new Dimension(100, 19));
    labelt.setHorizontalAlignment(SwingConstants.CENTER);
    labelt.setHorizontalTextPosition(SwingConstants.CENTER);
    labelt.setText("t");
    labela.setFont(new Font("Dialog", Font.PLAIN, 11));
    labela.setForeground(Color.black);
    labela.setBorder(bordera);
    labela.setMaximumSize(new Dimension(100, 19));
    labela.setMinimumSize(new Dimension(100, 19));
    labela.setPreferredSize(new Dimension(100, 19));
    labela.setHorizontalAlignment(SwingConstants.CENTER);
    labela.setHorizontalTextPosition(SwingConstants.CENTER);
    labela.setText("a");
    labelv.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelv.setForeground(Color.black);
    labelv.setBorder(borderv);
    labelv.setMaximumSize(new Dimension(100, 19));
    labelv.setMinimumSize(new Dimension(100, 19));
    labelv.setPreferredSize(new Dimension(100, 19));
    labelv.setHorizontalAlignment(SwingConstants.CENTER);
    labelv.setHorizontalTextPosition(SwingConstants.CENTER);
    labelv.setText("v");
    labelx.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelx.setForeground(Color.black);
    labelx.setBorder(BorderFactory.createEtchedBorder());
    labelx.setMaximumSize(new Dimension(100, 19));
    labelx.setMinimumSize(new Dimension(100, 19));
    labelx.setPreferredSize(new Dimension(100, 19));
    labelx.setHorizontalAlignment(SwingConstants.CENTER);
    labelx.setHorizontalTextPosition(SwingConstants.CENTER);
    labelx.setText("x");
    botopausa.setFont(new Font("Dialog", Font.PLAIN, 11));
    botopausa.setMaximumSize(new Dimension(65, 25));
    botopausa.setMinimumSize(new Dimension(65, 25));
    botopausa.setPreferredSize(new Dimension(65, 25));
    botopausa.setMargin(new Insets(2, 5, 2, 5));
    botopausa.setMnemonic('0');
    botopausa.setText("Pausa");
    botopausa.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        botopausa_actionPerformed(e);
      }
    });
    botoinici.setFont(new Font("Dialog", Font.PLAIN, 11));
    botoinici.setForeground(Color.red);
    botoinici.setMaximumSize(new Dimension(65, 25));
    botoinici.setMinimumSize(new Dimension(65, 25));
    botoinici.setPreferredSize(new Dimension(65, 25));
    botoinici.setMargin(new Insets(2, 5, 2, 5));
    botoinici.setMnemonic('0');
    botoinici.setText("Inicio");
    botoinici.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        botoinici_actionPerformed(e);
      }
    });
    comboconfig.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboconfig_itemStateChanged(e);
      }
    });
    // The switch in comboconfig_itemStateChanged has no case for index 0, so this selection never
    // loads a preset.
    comboconfig.setSelectedIndex(0);
    comboconfig.setMaximumRowCount(15);
    comboconfig.setFont(new Font("Dialog", Font.PLAIN, 11));
    // The popup must be heavyweight, otherwise the list would be drawn behind heavyweight AWT
    // components such as the Panels.
    comboconfig.setLightWeightPopupEnabled(false);
    checkboxvelocitat.setBackground(Color.orange);
    checkboxvelocitat.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxvelocitat.setForeground(Color.blue);
    checkboxvelocitat.setSelected(true);
    checkboxvelocitat.setText("Vel.");
    checkboxvelocitat.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxvelocitat_itemStateChanged(e);
      }
    });
    checkboxAcceleracio.setBackground(Color.orange);
    checkboxAcceleracio.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxAcceleracio.setForeground(new Color(0, 138, 0));
    checkboxAcceleracio.setSelected(true);
    checkboxAcceleracio.setText("Ac.");
    checkboxAcceleracio.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxAcceleracio_itemStateChanged(e);
      }
    });
    checkboxtrajectoria.setBackground(Color.orange);
    checkboxtrajectoria.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxtrajectoria.setText("Tray.");
    checkboxtrajectoria.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxtrajectoria_itemStateChanged(e);
      }
    });
    checkboxAjustaTrama.setBackground(Color.orange);
    checkboxAjustaTrama.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxAjustaTrama.setText("Ajusta");
    checkboxAjustaTrama.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxAjustaTrama_itemStateChanged(e);
      }
    });
    checkboxposicio.setBackground(Color.orange);
    checkboxposicio.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxposicio.setSelected(true);
    checkboxposicio.setText("Pos.");
    checkboxposicio.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxposicio_itemStateChanged(e);
      }
    });
    panelSortida.add(labelx, null);
    panelSortida.add(labelv, null);
    panelSortida.add(labela, null);
    panelSortida.add(labelt, null);
    panelEntrada.add(botoinici, null);
    panelEntrada.add(botopausa, null);
    panelEntrada.add(jLabelx0, null);
    panelEntrada.add(jLabel5, null);
    panelEntrada.add(jFieldx0, null);
    panelEntrada.add(jLabelv0, null);
    panelEntrada.add(jFieldv0, null);
    panelEntrada.add(jLabelUnitatv0, null);
    panelEntrada.add(checkboxAcceleracio, null);
    panelEntrada.add(checkboxvelocitat, null);
    panelEntrada.add(checkboxposicio, null);
    panelEntrada.add(checkboxtrajectoria, null);
    panelEntrada.add(checkboxAjustaTrama, null);
    panelEntrada.add(comboconfig, null);
    getContentPane().add(canvas, BorderLayout.CENTER);
    getContentPane().add(panelEntrada, BorderLayout.NORTH);
    getContentPane().add(panelSortida, BorderLayout.SOUTH);

    // PREPARATIUS D'INICI
    retard=20;//pausa entre fotografies en milisegons: 20 ms -> 50 fotografies per segon
    // The frame starts stopped and at the start, so the first press of Inicio takes the start
    // branch of executaInici.
    estaAturat=true;
    estaPausat=false;
    estaInici=true;
    botopausa.setEnabled(false);   //com en el reset: no hi ha res a pausar
    mostraVelocitat=checkboxvelocitat.isSelected();
    mostraAcceleracio=checkboxAcceleracio.isSelected();
    mostraPosicio=checkboxposicio.isSelected();
    ajustaTrama=checkboxAjustaTrama.isSelected();
    // The default texts "2000" and "30" always parse, so no NumberFormatException can occur here.
    x0=Integer.parseInt(jFieldx0.getText());
    v0=Integer.parseInt(jFieldv0.getText());

    // Default profile: three intervals over temps 0–80, 80–160 and 160–200, with a[1..3] = -1, 0,
    // 2.
    numIntervals=3;
    a[1]=-1;a[2]=0;a[3]=2;
    temps[0]=0;temps[1]=80;temps[2]=160;temps[3]=200;

    // Sends the display flags, x0, v0 and the profile before the canvas is first drawn.
    passaValorsCanvas();

  }//jbinit

  //Passa valors a MeuCanvas
  public void passaValorsCanvas(){
    canvas.setMostraVelocitat(mostraVelocitat);
    canvas.setMostraAcceleracio(mostraAcceleracio);
    canvas.setMostraPosicio(mostraPosicio);
    canvas.setMostraTrajectoria(mostraTrajectoria);
    canvas.setAjustaTrama(ajustaTrama);
    canvas.setx0(x0);
    canvas.setv0(v0);
    canvas.seta(a);
    canvas.setNumIntervals(numIntervals);
    canvas.setTemps(temps);
  }

  //Inicia l'animació
  public void executaInici() {
    // estaInici decides what the same button does: start a run, or reset one that has ended or
    // been paused.
    if(estaInici){
      estaAturat=false;                   //evita que el thread s'aturi
      canvas.setEstaAturat(estaAturat);   //passa el valor al canvas
      estaPausat=false;                   //evita que el thread es pausi
      canvas.setEstaPausat(estaPausat);   //passa el valor al canvas
      estaInici=false;
      botoinici.setEnabled(false);
      botopausa.setEnabled(true);
      botoinici.setLabel(" Reset ");
      botopausa.setLabel(" Pausa ");
      anima=null;
      // A Thread can be started only once, so every start builds a fresh one running this object's
      // run().
      anima=new Thread(this);  // crea el thread de 'this' objecte
      anima.start();
    }
    else   //si no es inici, l'animació està aturada o pausada
    {
      // Reset branch. Inicio is enabled again only after a run ends or while it is paused, so this
      // stops the thread and redraws the starting state.
      estaAturat=true;                   //aturar l'animació
      canvas.setEstaAturat(estaAturat);  //passa valor al canvas
      estaPausat=false;                  //evita estar pausat
      canvas.setEstaPausat(estaPausat);  //passa valor al canvas
      estaInici=true;
      botoinici.setEnabled(true);
      botopausa.setEnabled(false);
      botoinici.setLabel(" Inicio");
      botopausa.setLabel(" Pausa ");
      anima.interrupt();
      llegeixValorsEntrada();      //i torna a interpretar l'entrada
      canvas.inici();              //torna a calcular taules
      canvas.repaint();            //torna a dibuixar
      escriuValorsSortida();       //mostra estat inicial
    }
  }//executaInici

  //Accions del Thread
  public void run() {
    llegeixValorsEntrada();
    while(true) {
      // While paused or stopped, the thread still wakes every retard ms but leaves the canvas
      // alone. This is why resuming needs no new thread.
      if(!estaPausat && !estaAturat){
        canvas.moure(x0,v0,a,mostraVelocitat,mostraAcceleracio,mostraPosicio);
        // canvas.fi() decides when the run is over. Once it returns true, the buttons are set up
        // for a reset and this thread stops itself.
        estaAturat=canvas.fi();
        escriuValorsSortida();
        if(estaAturat) {
          botoinici.setEnabled(true);
          botopausa.setEnabled(false);
          botoinici.setLabel(" Reset ");
          botopausa.setLabel(" Pausa ");
          anima.interrupt();
        }
      }
      try { Thread.sleep(retard); }
      catch(InterruptedException e) { return; }
    }
  }

  //checkbox per veure representació de la velocitat
  void checkboxvelocitat_itemStateChanged(ItemEvent e){
    mostraVelocitat=checkboxvelocitat.isSelected();
    canvas.setMostraVelocitat(mostraVelocitat);
    // Repainting here shows the change at once, also while paused or stopped, when run() does not
    // call canvas.moure.
    canvas.repaint();
  }

  //checkbox per veure representació de l'acceleració
  void checkboxAcceleracio_itemStateChanged(ItemEvent e){
    mostraAcceleracio=checkboxAcceleracio.isSelected();
    canvas.setMostraAcceleracio(mostraAcceleracio);
    canvas.repaint();
  }

  //checkbox per veure punts de la posició i el punt
  void checkboxposicio_itemStateChanged(ItemEvent e) {
    mostraPosicio=checkboxposicio.isSelected();
    canvas.setMostraPosicio(mostraPosicio);
    canvas.repaint();
  }

  //checkbox per activar l'ajust a la trama
  void checkboxAjustaTrama_itemStateChanged(ItemEvent e) {
    ajustaTrama=checkboxAjustaTrama.isSelected();
    canvas.setAjustaTrama(ajustaTrama);
  }

  //mètode neccessari per implementar la interacció amb el mouse
  void canvas_mouseDragged(MouseEvent e) {
    escriuValorsSortida();
    // Dragging on the canvas changes the canvas's x0 and v0. Copying them into the fields keeps
    // the next llegeixValorsEntrada from reverting to the old typed values.
    jFieldx0.setText(String.valueOf(canvas.getx0()));
    jFieldv0.setText(String.valueOf(canvas.getv0()));
    llegeixValorsEntrada();            //x0 i v0 del marc segueixen l'arrossegament
  }

  //Llegeix valors de l'entrada
  public void llegeixValorsEntrada(){
    // Both fields must hold integer text, otherwise Integer.parseInt throws NumberFormatException,
    // which is not caught here.
    x0=Integer.parseInt(jFieldx0.getText());
    v0=Integer.parseInt(jFieldv0.getText());
  }

  //Escriu valors de sortida s'utilitza per actualitzar i redissenyar una vegada que es
  //s'han introduit valors a l'aplicació
  public void escriuValorsSortida(){
    labelx.setText("x = " + String.valueOf(canvas.getValorX())+" m");
    labelv.setText("v = " + String.valueOf(canvas.getValorV())+" m/s");
    labela.setText("a = " + String.valueOf(canvas.getValorA())+" m/s\u00B2");
    labelt.setText("t = " + String.valueOf(canvas.getValorT())+" s");
  }

  //Redibuixa
  public void redibuixa(){
    llegeixValorsEntrada();            //Llegeix valors entrats
    canvas.setx0(x0);                  //Passa paràmetre a MeuCanvas
    canvas.setv0(v0);                  //Passa paràmetre a MeuCanvas
    // Only x0, v0 and a are sent here. numIntervals and temps were last sent by passaValorsCanvas.
    canvas.seta(a);                    //Passa paràmetre a MeuCanvas
    canvas.inici();                    //Inicia el nou seguiment
    canvas.repaint();                  //Dibuixa un nou seguiment
    escriuValorsSortida();             //mostra la nova configuració
  }

  //select tot el text quan es selecciona el camp
  void jFieldx0_focusGained(FocusEvent e) {
    jFieldx0.selectAll();
  }

  //select tot el text quan es selecciona el camp
  void jFieldv0_focusGained(FocusEvent e) {
    jFieldv0.selectAll();
  }

  //emet un so d'avís
  public void bip(){
    Toolkit.getDefaultToolkit().beep();
  }

  //Introducció de x0 en el focus
  void jFieldx0_focusLost(FocusEvent e) {
    // The old value is captured before parsing because llegeixValorsEntrada below overwrites x0,
    // and the old value is needed to restore the field.
    int guardat=x0; //guarda el valor anterior en el cas que no es canviï
    try{
      int valor=Integer.parseInt(jFieldx0.getText());
      // The accepted range is -5000 to 5000 inclusive. Anything outside it restores the previous
      // value and keeps the focus in the field.
      if(valor<-5000 || valor>5000){   //valor fora de rang
        jFieldx0.setText(String.valueOf(guardat));
        bip();
        jFieldx0.requestFocus();             //no sortir-se del jField
        jFieldx0.selectAll();
      }
      else if(valor!=guardat)          //és un numero nou en rang permès
      {
        llegeixValorsEntrada();
        if(canvas.error())         //valors introduïts provoquen error
        {
          jFieldx0.setText(String.valueOf(guardat));
          bip();
          jFieldx0.requestFocus();
          jFieldx0.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch(NumberFormatException ev){   //no és un nombre i perd el focus
      jFieldx0.setText(String.valueOf(guardat));
      jFieldx0.requestFocus();
      jFieldx0.selectAll();
      bip();
    }
  }//jFieldx0_focusLost

  //Introducció de v0 en el focus
  void jFieldv0_focusLost(FocusEvent e) {
    // The old value is captured before parsing because llegeixValorsEntrada below overwrites v0,
    // and the old value is needed to restore the field.
    int guardat=v0; //guarda el valor anterior en el cas que no es canviï
    try{
      int valor=Integer.parseInt(jFieldv0.getText());
      // The accepted range is -100 to 100 inclusive.
      if(valor<-100 || valor>100){        //valor fora de rang
        jFieldv0.setText(String.valueOf(guardat));
        bip();
        jFieldv0.requestFocus();             //no sortir-se del jField
        jFieldv0.selectAll();
      }
      else if(valor!=guardat)          //és un numero nou en rang permès
      {
        llegeixValorsEntrada();
        if(canvas.error())         //valors introduïts provoquen error
        {
          jFieldv0.setText(String.valueOf(guardat));
          bip();
          jFieldv0.requestFocus();
          jFieldv0.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch(NumberFormatException ev){   //no és un nombre i perd el focus
      jFieldv0.setText(String.valueOf(guardat));
      jFieldv0.requestFocus();
      jFieldv0.selectAll();
      bip();
    }
  }

  /////////BOTONS//////////////////

  //Inicio
  void botoinici_actionPerformed(ActionEvent e) {
    //Verificació de x0 i v0
    try{
      // Both fields are parsed only to check that they hold integers before executaInici, whose
      // llegeixValorsEntrada would otherwise throw NumberFormatException. x0 is checked first and
      // gets the focus if both fields fail. Ranges are not checked here.
      Integer.parseInt(jFieldx0.getText());
      try{
        Integer.parseInt(jFieldv0.getText());
        executaInici();
      }
      catch(NumberFormatException ev){
        jFieldv0.requestFocus();
        jFieldv0.selectAll();
      }
    }
    catch(NumberFormatException ev){
        jFieldx0.requestFocus();
        jFieldx0.selectAll();
    }
  }

  //Pausa
  void botopausa_actionPerformed(ActionEvent e) {
    // Resuming only clears the flags. The thread started in executaInici is still looping and
    // carries on at its next tick.
    if(estaPausat){ //reprèn l'animació
      estaAturat=false;
      canvas.setEstaAturat(estaAturat);
      estaPausat=false;
      canvas.setEstaPausat(estaPausat);
      estaInici=false;
      botoinici.setEnabled(false);
      botopausa.setEnabled(true);
      botoinici.setLabel(" Reset ");
      botopausa.setLabel(" Pausa ");
      llegeixValorsEntrada();      //i torna a interpretar l'entrada
      canvas.repaint();            //torna a dibuixar
      escriuValorsSortida();       //torna a escriure
    }
    else{              //pausa l'animació
      estaAturat=false;
      canvas.setEstaAturat(estaAturat);
      estaPausat=true;
      canvas.setEstaPausat(estaPausat);
      estaInici=false;
      // While paused both buttons are enabled, so Inicio resets the run through the else branch of
      // executaInici.
      botoinici.setEnabled(true);
      botopausa.setEnabled(true);
      botoinici.setLabel(" Reset ");
      botopausa.setLabel("Continua");
      canvas.repaint();
    }
  }

  //checkbox per veure representació de la trajectoria
  void checkboxtrajectoria_itemStateChanged(ItemEvent e){
    mostraTrajectoria=checkboxtrajectoria.isSelected();
    canvas.setMostraTrajectoria(mostraTrajectoria);
    canvas.repaint();
  }

  //comboConfig
   void comboconfig_itemStateChanged(ItemEvent e){
    int index = comboconfig.getSelectedIndex();
    // Index 0 is the header entry and has no case, so choosing it leaves the current setup
    // untouched. Every preset fills a[1..numIntervals] and temps[0..numIntervals], with temps
    // rising from 0. Slots past numIntervals keep values from earlier presets.
    switch(index){
    case 1:                          //movimiento rectilineo uniforme v>0 ////////
      x0=0;                             //posición inicial
      v0=30;                            //velocidad inicial m/s
      // The preset must also go into the text fields, because llegeixValorsEntrada reads x0 and v0
      // back from them on start, reset and resume.
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=1;
      a[1]=0;
      temps[0]=0;temps[1]=200;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 2:                               //movimiento rectilineo uniforme v<0 ////////
      x0=0;                              //posición inicial
      v0=-45;                            //velocidad inicial m/s
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=1;
      a[1]=0;
      temps[0]=0;temps[1]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 3:                                //movimiento rectilineo uniformement acelerado //////////
      x0=0;                              //posición inicial
      v0=0;                            //velocidad inicial m/s
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=1;
      a[1]=0.5;
      temps[0]=0;temps[1]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 4:                                //movimiento rectilineo uniformement acelerado a<0 //////////
      x0=0;                              //posición inicial m
      v0=30;                             //velocidad inicial m/s
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=1;
      a[1]=-0.6;
      temps[0]=0;temps[1]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 5:                              //frenada ////////////
      x0=0;
      v0=90;
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=2;
      // Taking a[1] over temps 0 to 150, velocity goes 90 - 0.6*150 = 0, so the body comes to rest
      // exactly when the acceleration switches to 0.
      a[1]=-0.6;a[2]=0;
      temps[0]=0;temps[1]=150;temps[2]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 6:                               //Reducció de v ///////////
      x0=-3000;
      v0=90;
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=2;
      a[1]=-1;a[2]=0;
      // Taking a[1] over temps 0 to 60, velocity drops from 90 to 90 - 1*60 = 30 and then stays
      // there.
      temps[0]=0;temps[1]=60;temps[2]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 7:                               //frena-accelera /////////
      x0=-1200;
      v0=50;
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=3;
      a[1]=-2;a[2]=0;a[3]=1;
      // Taking each a[i] over temps[i-1] to temps[i]: v drops to 50 - 2*20 = 10 by t=20, holds
      // until 160, then rises to 10 + 1*40 = 50 by 200.
      temps[0]=0;temps[1]=20;temps[2]=160;temps[3]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 8:                                //ida-vuelta ////////////
      x0=-750;
      v0=0;
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=5;
      // Taking each a[i] over temps[i-1] to temps[i]: v rises from 0 to +20 by t=20, holds until
      // 70, falls to -20 by 110, holds until 160, and returns to 0 by 180.
      a[1]=1;a[2]=0;a[3]=-1;a[4]=0;a[5]=1;
      temps[0]=0;temps[1]=20;temps[2]=70;temps[3]=110;temps[4]=160;temps[5]=180;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 9:                                  //retrocede-avanza //////////////////
      x0=0;
      v0=-30;
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=5;
      a[1]=0;a[2]=1;a[3]=0;a[4]=1;a[5]=0;
      // Taking each a[i] over temps[i-1] to temps[i]: v holds at -30 until t=20, rises to 0 by 50,
      // holds until 120, then rises to 50 by 170.
      temps[0]=0;temps[1]=20;temps[2]=50;temps[3]=120;temps[4]=170;temps[5]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    case 10:                                   //Aceleración gradual ////////////////
      x0=-5000;
      v0=0;
      jFieldx0.setText(String.valueOf(x0));
      jFieldv0.setText(String.valueOf(v0));
      //passa dades a MeuCanvas
      numIntervals=4;
      // Taking each a[i] over temps[i-1] to temps[i]: v reaches 2*20 = 40 at t=20, 40 + 1*30 = 70
      // at t=50 and 70 + 0.4*40 = 86 at t=90, then stays constant.
      a[1]=2;a[2]=1;a[3]=0.4;a[4]=0;
      temps[0]=0;temps[1]=20;temps[2]=50;temps[3]=90;temps[4]=200;
      t=0;
      passaValorsCanvas();
      //procedeix a dibuixar-la
      canvas.calculAutomatic();
      canvas.inici();
      canvas.repaint();
      break;
    }
  }

  public static void main(String[] args) {
    melvafen_2 app = new melvafen_2();
    app.setVisible(true);
  }

}
