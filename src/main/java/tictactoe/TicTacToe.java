package tictactoe;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet entry point. It owns the main menu, the About and player-order screens, and one command
 * listener for all of them. Screens are compared by reference in commandAction, so each must be
 * created only once, through its getter.
 */
public class TicTacToe extends MIDlet implements CommandListener {
    /**
     * Starts false so the first startApp call is treated as a fresh launch.
     */
    private boolean midletPaused = false;
    
    //<editor-fold defaultstate="collapsed" desc=" Generated Fields ">//GEN-BEGIN:|fields|0|
    private Hashtable previousDisplayables = new Hashtable();
    private Command exitCommand;
    private Command itemCommand;
    private Command exitCommandAlt;
    private Command aboutCommand;
    private Command backCommand;
    private Command OK;
    private Command Back;
    private ChoiceGroup choiceGroup;
    private Form playerOrder;
    private StringItem aboutItem;
    private Form about;
    private List list;
    private StringItem helloItem;
    private Form form;
    private Image logoImage;//GEN-END:|fields|0|
    
    /**
     * Back navigation: shows the screen recorded as shown before the current one. If nothing is
     * current, or the current screen has no recorded predecessor, the display is left unchanged.
     */
    private void switchToPreviousDisplayable ()
    {
        Display display = getDisplay ();
        // getCurrent may return null before any screen has been set.
        Displayable current = display.getCurrent ();
        
        if (current != null) 
        {
            // Values in the map are always Displayables, because only switchDisplayable inserts
            // entries.
            Displayable nextDisplayable = (Displayable)previousDisplayables.get (current);

            if (nextDisplayable != null) 
                switchDisplayable (null, nextDisplayable);
        }
    }
    
    //<editor-fold defaultstate="collapsed" desc=" Generated Methods ">//GEN-BEGIN:|methods|0|
    /**
     * Initilizes the application.
     * It is called only once when the MIDlet is started. The method is called before the <code>startMIDlet</code> method.
     */
    private void initialize() {//GEN-END:|methods|0|
        //<editor-fold defaultstate="collapsed" desc=" Generated Init Code ">//GEN-BEGIN:|0-initialize|0|0-preInitialize
        // write pre-initialize user code here
//GEN-LINE:|0-initialize|1|0-postInitialize
        // write post-initialize user code here
    }//GEN-BEGIN:|0-initialize|2|
    //</editor-fold>//GEN-END:|0-initialize|2|

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {//GEN-END:|methods|2|
        //<editor-fold defaultstate="collapsed" desc=" Generated StartMIDlet Code ">//GEN-BEGIN:|3-startMIDlet|0|3-preAction
        // write pre-action user code here
		new SplashScreen(getDisplay(),getList());
//GEN-LINE:|3-startMIDlet|1|3-postAction
        // write post-action user code here
    }//GEN-BEGIN:|3-startMIDlet|2|
    //</editor-fold>//GEN-END:|3-startMIDlet|2|

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {//GEN-END:|methods|4|
        //<editor-fold defaultstate="collapsed" desc=" Generated ResumeMIDlet Code ">//GEN-BEGIN:|5-resumeMIDlet|0|5-preAction
        // write pre-action user code here
//GEN-LINE:|5-resumeMIDlet|1|5-postAction
        // write post-action user code here
    }//GEN-BEGIN:|5-resumeMIDlet|2|
    //</editor-fold>//GEN-END:|5-resumeMIDlet|2|

    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {//GEN-END:|methods|6|
        //<editor-fold defaultstate="collapsed" desc=" Generated SwitchDisplayable Code ">//GEN-BEGIN:|7-switchDisplayable|0|7-preSwitch
        Display display = getDisplay ();
		Displayable current = display.getCurrent ();
		
		// A link is recorded only when both screens exist. The map is keyed by the new screen, so
		// showing the same screen again overwrites its earlier back target. Going back also passes
		// through here, so the screen returned to gets the screen just left as its own back
		// target.
		if (current != null && nextDisplayable != null) 
			previousDisplayables.put (nextDisplayable, current);
        
//GEN-LINE:|7-switchDisplayable|1|7-postSwitch
        // write post-switch user code here
		
		if (alert == null)
			display.setCurrent (nextDisplayable);
		else
			display.setCurrent (alert, nextDisplayable);
    }//GEN-BEGIN:|7-switchDisplayable|2|
    //</editor-fold>//GEN-END:|7-switchDisplayable|2|

    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {//GEN-END:|methods|8|
        //<editor-fold defaultstate="collapsed" desc=" Generated CommandAction Code ">//GEN-BEGIN:|8-commandAction|0|8-preCommandAction
        if (displayable == about) {//GEN-END:|8-commandAction|0|8-preCommandAction
            // write pre-action user code here
            //GEN-LINE:|8-commandAction|1|37-preAction
            if (command == backCommand) {//GEN-END:|8-commandAction|1|37-preAction
                // write pre-action user code here
//GEN-LINE:|8-commandAction|2|37-postAction
                // write post-action user code here
                switchToPreviousDisplayable ();//GEN-LINE:|8-commandAction|3|33-preAction
                // write pre-action user code here
                
            }//GEN-LINE:|8-commandAction|4|33-postAction
            // write post-action user code here
        } else if (displayable == form) {//GEN-LINE:|8-commandAction|5|20-preAction
            if (command == exitCommand) {//GEN-END:|8-commandAction|5|20-preAction
                // write pre-action user code here
//GEN-LINE:|8-commandAction|6|20-postAction
                // write post-action user code here
            } else if (command == itemCommand) {//GEN-LINE:|8-commandAction|7|24-preAction
                // write pre-action user code here
//GEN-LINE:|8-commandAction|8|24-postAction
                // write post-action user code here
            }//GEN-BEGIN:|8-commandAction|9|11-preAction
        }//GEN-END:|8-commandAction|9|11-preAction
        else if (displayable == list) {//GEN-END:|8-commandAction|10|11-postAction
            // write pre-action user code here
            //GEN-LINE:|8-commandAction|11|45-preAction
            if (command == List.SELECT_COMMAND) {//GEN-END:|8-commandAction|11|45-preAction
                // write pre-action user code here
                listAction ();//GEN-LINE:|8-commandAction|12|45-postAction
                // write post-action user code here
            } else if (command == aboutCommand) {//GEN-LINE:|8-commandAction|13|41-preAction
                // write pre-action user code here
                switchDisplayable (null, getAbout ());//GEN-LINE:|8-commandAction|14|41-postAction
                // write post-action user code here
            } else if (command == exitCommand) {//GEN-LINE:|8-commandAction|15|14-preAction
                // Exit is reachable from the main menu; it ends the application rather than going
                // back.
                exitMIDlet ();//GEN-LINE:|8-commandAction|16|14-postAction
            }//GEN-BEGIN:|8-commandAction|17|22-preAction
        }//GEN-END:|8-commandAction|17|22-preAction
        else if (displayable == playerOrder) {//GEN-END:|8-commandAction|18|22-postAction
            // write pre-action user code here
            //GEN-LINE:|8-commandAction|19|57-preAction
            if (command == Back) {//GEN-END:|8-commandAction|19|57-preAction
                // write pre-action user code here
//GEN-LINE:|8-commandAction|20|57-postAction
                // write post-action user code here
                switchToPreviousDisplayable ();//GEN-LINE:|8-commandAction|21|47-preAction
                // write pre-action user code here
            } else if (command == OK) {//GEN-LINE:|8-commandAction|22|49-preAction
               // Choice index 0 is "Human", as appended in getChoiceGroup, and gives PLAYER_1; any
               // other index gives COMPUTER.
               Game game = new Game (GameType.COMPUTER_VS_HUMAN, (choiceGroup.getSelectedIndex () == 0) ? PlayerType.PLAYER_1 : PlayerType.COMPUTER);
		// Each OK builds a fresh game and canvas, so no board state carries over between rounds.
		GameCanvas gameCanvas = new GameCanvas (getDisplay (), getList (), game);
		
		// The canvas is made current before the computer's opening move is applied to it. The move
		// index is handed over as its digit character, so a move of 4 plus '0' gives the code of
		// '4'.
		switchDisplayable (null, gameCanvas);
		
		// the computer opens the game: play its first move right away
		if (choiceGroup.getSelectedIndex () == 1)
			gameCanvas.gamePlay.movePerformed (gameCanvas.gamePlay.ai.getMove ()+'0');
            // write pre-action user code here
//GEN-LINE:|8-commandAction|23|49-postAction
                // write post-action user code here
            }//GEN-BEGIN:|8-commandAction|24|8-postCommandAction
        }//GEN-END:|8-commandAction|24|8-postCommandAction
        //</editor-fold>//GEN-END:|8-commandAction|24|8-postCommandAction
        // write post-action user code here
    }//GEN-BEGIN:|8-commandAction|25|
    //</editor-fold>//GEN-END:|8-commandAction|25|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: exitCommand ">//GEN-BEGIN:|12-getter|0|12-preInit
    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        // Lazy creation returns the same Command each time. commandAction matches commands by
        // reference, so screens must take their commands from these getters.
        if (exitCommand == null) {//GEN-END:|12-getter|0|12-preInit
            // write pre-init user code here
            exitCommand = new Command("Exit", Command.EXIT, 0);//GEN-LINE:|12-getter|1|12-postInit
            // write post-init user code here
        }//GEN-BEGIN:|12-getter|2|
        return exitCommand;
    }
    //</editor-fold>//GEN-END:|12-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: form ">//GEN-BEGIN:|18-getter|0|18-preInit
    /**
     * Returns an initiliazed instance of form component.
     * @return the initialized component instance
     */
    public Form getForm() {
        if (form == null) {//GEN-END:|18-getter|0|18-preInit
            // write pre-init user code here
            form = new Form("Welcome", new Item[] { getHelloItem() });//GEN-BEGIN:|18-getter|1|18-postInit
            form.addCommand(getExitCommand());
            form.addCommand(getItemCommand());
            form.setCommandListener(this);//GEN-END:|18-getter|1|18-postInit
            // write post-init user code here
        }//GEN-BEGIN:|18-getter|2|
        return form;
    }
    //</editor-fold>//GEN-END:|18-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: helloItem ">//GEN-BEGIN:|19-getter|0|19-preInit
    /**
     * Returns an initiliazed instance of helloItem component.
     * @return the initialized component instance
     */
    public StringItem getHelloItem() {
        if (helloItem == null) {//GEN-END:|19-getter|0|19-preInit
            // write pre-init user code here
            helloItem = new StringItem("Hello", "Hello, World!");//GEN-LINE:|19-getter|1|19-postInit
            // write post-init user code here
        }//GEN-BEGIN:|19-getter|2|
        return helloItem;
    }
    //</editor-fold>//GEN-END:|19-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: itemCommand ">//GEN-BEGIN:|23-getter|0|23-preInit
    /**
     * Returns an initiliazed instance of itemCommand component.
     * @return the initialized component instance
     */
    public Command getItemCommand() {
        if (itemCommand == null) {//GEN-END:|23-getter|0|23-preInit
            // write pre-init user code here
            itemCommand = new Command("Item", Command.ITEM, 0);//GEN-LINE:|23-getter|1|23-postInit
            // write post-init user code here
        }//GEN-BEGIN:|23-getter|2|
        return itemCommand;
    }
    //</editor-fold>//GEN-END:|23-getter|2|

    /**
     * Returns an initiliazed instance of logoImage component.
     * @return the initialized component instance
     */
    public Image getLogoImage() {
        // The image is loaded lazily. If loading throws IOException, the trace is printed and null
        // is returned, and the field stays null so the next call tries again.
        if (logoImage == null) {
            try {
                logoImage = Image.createImage("/res/logo/logo.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logoImage;
    }

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: list ">//GEN-BEGIN:|10-getter|0|10-preInit
    /**
     * Returns an initiliazed instance of list component.
     * @return the initialized component instance
     */
    public List getList() {
        // Created once and reused. The splash screen and every game canvas receive this same
        // instance, and commandAction recognises it by reference.
        if (list == null) {//GEN-END:|10-getter|0|10-preInit
            // write pre-init user code here
            list = new List ("", List.IMPLICIT);//GEN-BEGIN:|10-getter|1|10-postInit
            list.append("Computer vs Human", null);
            list.append("Multiplayer (Local)", null);
            list.append("Multiplayer (Bluetooth)", null);
            list.addCommand(getAboutCommand());
            list.addCommand(getExitCommand());
            list.setCommandListener(this);
            list.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
            // All flags are false, and for an implicit list MIDP then selects the first element,
            // so the menu always has a selected entry.
            list.setSelectedFlags(new boolean[] { false, false, false });//GEN-END:|10-getter|1|10-postInit
            // write post-init user code here
        }//GEN-BEGIN:|10-getter|2|
        return list;
    }
    //</editor-fold>//GEN-END:|10-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: listAction ">//GEN-BEGIN:|10-action|0|10-preAction
    /**
     * Performs an action assigned to the selected list element in the list component.
     */
    public void listAction() {//GEN-END:|10-action|0|10-preAction
        // enter pre-action user code here
        String selectedString = getList ().getString (getList ().getSelectedIndex());//GEN-LINE:|10-action|1|10-postAction
        // Guards the selected label before the comparisons below, so a missing label falls through
        // without a switch.
        if (selectedString != null)
        {
        	// Modes are chosen by label text, so these strings must stay identical to the ones
        	// appended in getList, or the selection does nothing.
        	if (selectedString.equals("Computer vs Human"))
        		switchDisplayable (null, getPlayerOrder ());
        	else if (selectedString.equals("Multiplayer (Local)"))
        		switchDisplayable (null, new GameCanvas (getDisplay (), getList (), new Game (GameType.MULTIPLAYER_LOCAL, PlayerType.PLAYER_1)));            
        	else if (selectedString.equals("Multiplayer (Bluetooth)"))
        		switchDisplayable (null, new GameCanvas (getDisplay (), getList (), new Game (GameType.MULTIPLAYER_BLUETOOTH, PlayerType.PLAYER_1)));
        }
        // enter post-action user code here
    }//GEN-BEGIN:|10-action|2|
    //</editor-fold>//GEN-END:|10-action|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: exitCommandAlt ">//GEN-BEGIN:|28-getter|0|28-preInit
    /**
     * Returns an initiliazed instance of exitCommandAlt component.
     * @return the initialized component instance
     */
    public Command getExitCommandAlt() {
        if (exitCommandAlt == null) {//GEN-END:|28-getter|0|28-preInit
            // write pre-init user code here
            exitCommandAlt = new Command("Exit", Command.EXIT, 0);//GEN-LINE:|28-getter|1|28-postInit
            // write post-init user code here
        }//GEN-BEGIN:|28-getter|2|
        return exitCommandAlt;
    }
    //</editor-fold>//GEN-END:|28-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: aboutCommand ">//GEN-BEGIN:|30-getter|0|30-preInit
    /**
     * Returns an initiliazed instance of aboutCommand component.
     * @return the initialized component instance
     */
    public Command getAboutCommand() {
        // Priority 1 places About after commands of priority 0 of the same type when the device
        // orders them.
        if (aboutCommand == null) {//GEN-END:|30-getter|0|30-preInit
            // write pre-init user code here
            aboutCommand = new Command("About", Command.SCREEN, 1);//GEN-LINE:|30-getter|1|30-postInit
            // write post-init user code here
        }//GEN-BEGIN:|30-getter|2|
        return aboutCommand;
    }
    //</editor-fold>//GEN-END:|30-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: backCommand ">//GEN-BEGIN:|35-getter|0|35-preInit
    /**
     * Returns an initiliazed instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {//GEN-END:|35-getter|0|35-preInit
            // write pre-init user code here
            backCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|35-getter|1|35-postInit
            // write post-init user code here
        }//GEN-BEGIN:|35-getter|2|
        return backCommand;
    }
    //</editor-fold>//GEN-END:|35-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: about ">//GEN-BEGIN:|32-getter|0|32-preInit
    /**
     * Returns an initiliazed instance of about component.
     * @return the initialized component instance
     */
    public Form getAbout() {
        // Built once; commandAction identifies this form by reference, and its Back returns to
        // whatever screen opened it.
        if (about == null) {//GEN-END:|32-getter|0|32-preInit
            // write pre-init user code here
            about = new Form("About", new Item[] { getAboutItem() });//GEN-BEGIN:|32-getter|1|32-postInit
            about.addCommand(getBackCommand());
            about.setCommandListener(this);//GEN-END:|32-getter|1|32-postInit
            // write post-init user code here
        }//GEN-BEGIN:|32-getter|2|
        return about;
    }
    //</editor-fold>//GEN-END:|32-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: aboutItem ">//GEN-BEGIN:|34-getter|0|34-preInit
    /**
     * Returns an initiliazed instance of aboutItem component.
     * @return the initialized component instance
     */
    public StringItem getAboutItem() {
        // Created once and shared by the About form.
        if (aboutItem == null) {//GEN-END:|34-getter|0|34-preInit
            // write pre-init user code here
            aboutItem = new StringItem("Developed By:\n", "Jane Doe\n12th Batch,\nDept. of Computer Science & Engineering,\nUniversity of Dhaka\nhttp://www.developer.example\ndeveloper@mail.example", StringItem.PLAIN);//GEN-LINE:|34-getter|1|34-postInit
            // write post-init user code here
        }//GEN-BEGIN:|34-getter|2|
        return aboutItem;
    }
    //</editor-fold>//GEN-END:|34-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: playerOrder ">//GEN-BEGIN:|42-getter|0|42-preInit
    /**
     * Returns an initiliazed instance of playerOrder component.
     * @return the initialized component instance
     */
    public Form getPlayerOrder() {
        // Built once, so the choice last made by the player persists between visits to this
        // screen.
        if (playerOrder == null) {//GEN-END:|42-getter|0|42-preInit
            // write pre-init user code here
            playerOrder = new Form(null, new Item[] { getChoiceGroup() });//GEN-BEGIN:|42-getter|1|42-postInit
            playerOrder.addCommand(getOK());
            playerOrder.addCommand(getBack());
            playerOrder.setCommandListener(this);//GEN-END:|42-getter|1|42-postInit
            // write post-init user code here
        }//GEN-BEGIN:|42-getter|2|
        return playerOrder;
    }
    //</editor-fold>//GEN-END:|42-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: choiceGroup ">//GEN-BEGIN:|44-getter|0|44-preInit
    /**
     * Returns an initiliazed instance of choiceGroup component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceGroup() {
        // The order of the appended choices fixes the indices used when OK is handled: 0 is Human,
        // 1 is Computer.
        if (choiceGroup == null) {//GEN-END:|44-getter|0|44-preInit
            // write pre-init user code here
            choiceGroup = new ChoiceGroup("Select First Player:", Choice.EXCLUSIVE);//GEN-BEGIN:|44-getter|1|44-postInit
            choiceGroup.append("Human", null);
            choiceGroup.append("Computer", null);
            // Preselecting "Human" keeps getSelectedIndex at 0 or 1, never -1, when OK is pressed.
            choiceGroup.setSelectedFlags(new boolean[] { true, false });//GEN-END:|44-getter|1|44-postInit
            // write post-init user code here
        }//GEN-BEGIN:|44-getter|2|
        return choiceGroup;
    }
    //</editor-fold>//GEN-END:|44-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: OK ">//GEN-BEGIN:|48-getter|0|48-preInit
    /**
     * Returns an initiliazed instance of OK component.
     * @return the initialized component instance
     */
    public Command getOK() {
        if (OK == null) {//GEN-END:|48-getter|0|48-preInit
            // write pre-init user code here
            OK = new Command("OK", Command.ITEM, 0);//GEN-LINE:|48-getter|1|48-postInit
            // write post-init user code here
        }//GEN-BEGIN:|48-getter|2|
        return OK;
    }
    //</editor-fold>//GEN-END:|48-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: Back ">//GEN-BEGIN:|56-getter|0|56-preInit
    /**
     * Returns an initiliazed instance of Back component.
     * @return the initialized component instance
     */
    public Command getBack() {
        if (Back == null) {//GEN-END:|56-getter|0|56-preInit
            // write pre-init user code here
            Back = new Command("Back", Command.BACK, 0);//GEN-LINE:|56-getter|1|56-postInit
            // write post-init user code here
        }//GEN-BEGIN:|56-getter|2|
        return Back;
    }
    //</editor-fold>//GEN-END:|56-getter|2|



    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay () {//GEN-BEGIN:|2-getDisplay|0|2-preInit
        // Display.getDisplay returns the same Display object for this MIDlet on every call, so
        // calling it repeatedly holds no separate state.
        return Display.getDisplay (this);
    }//GEN-END:|2-getDisplay|0|2-postInit
	//</editor-fold>//GEN-END:|2-getDisplay|0|2-postInit

    /**
     * Exits MIdlet.
     */
    public void exitMIDlet() {//GEN-END:|6-exit|0|6-preAction
        // The null screen is never recorded in previousDisplayables, because switchDisplayable
        // skips recording when the next screen is null.
        switchDisplayable (null, null);//GEN-LINE:|6-exit|1|6-postAction
        // notifyDestroyed does not make the platform call destroyApp, so cleanup is invoked here
        // explicitly, before the notification.
        destroyApp(true);
        notifyDestroyed();
    }//GEN-BEGIN:|6-exit|2|
    //</editor-fold>//GEN-END:|6-exit|2|


    //<editor-fold defaultstate="collapsed" desc=" Generated Method: startApp ">//GEN-BEGIN:|3-startApp|0|3-preAction
    /**
     * Called when Mobile Device Management software starts the MIDlet.
     */
    public void startApp() {//GEN-END:|3-startApp|0|3-preAction
        // startApp runs at first launch and again after every resume. The flag keeps initialize
        // and startMIDlet, and with them the splash screen, to the first call only.
        if (midletPaused) 
            resumeMIDlet ();
        else {
            initialize ();
            startMIDlet ();
        }
        
        midletPaused = false;
    }
    //</editor-fold>//GEN-BEGIN:|3-startApp|1|
    //</editor-fold>//GEN-END:|3-startApp|1|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: pauseApp ">//GEN-BEGIN:|4-pauseApp|0|4-preAction
    /**
     * Called when Mobile Device Management software pauses the MIDlet.
     */
    public void pauseApp() {//GEN-END:|4-pauseApp|0|4-preAction
        // Marks the pause so the next startApp resumes instead of rebuilding the screens.
        midletPaused = true;
    }
    //</editor-fold>//GEN-BEGIN:|4-pauseApp|1|
    //</editor-fold>//GEN-END:|4-pauseApp|1|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: destroyApp ">//GEN-BEGIN:|5-8-destroyApp|0|5-8-preAction
    /**
     * Called when Mobile Device Management software terminates the MIDlet.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {//GEN-END:|5-8-destroyApp|0|5-8-preAction
		// write pre-action user code here
//GEN-LINE:|5-8-destroyApp|1|5-8-postAction
    }
    
}
