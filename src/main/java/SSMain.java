/**
 * Sets up the shared game state, then creates and shows the main window.
 */
public class SSMain {

	/**
	 * Main program.
	 */
	
	public static void main(String[] args) 
	{	
		GameSetup.constructVariables();
		
		MainFrame window = new MainFrame();
		window.show();
	}
}
