package httpServer;

import java.util.Scanner;

/**
 * This class is an extension or sub-class of the Thread class. It Needed to
 * be separated from the rest of the program so that we an take console input
 * at runtime. This class enables us to do that.
 */
public class ConsoleCommands extends Thread {

	
	public ConsoleCommands() {
		super();
	}
	
	/**
     * This constructor passes its arguments on to the matching constructor
     * of the Thread class.
     * 
     * @param target
     *            Getting run function
     */
	public ConsoleCommands(Runnable target) {
		super(target);
	}
	
	/**
     * This constructor passes its arguments on to the matching constructor
     * of the Thread class. It sets the text name of the thread.
     * 
     * @param name
     *            Name of this object
     */
	public ConsoleCommands(String name) {
		super(name);
	}
	
	/**
     * This constructor passes its arguments on to the matching constructor
     * of the Thread class. It sets the thread group; there are many other
     * params that could be set (shown in other constructors)
     * 
     * @param group
     *            Thread group that the thread will run on
     * @param target
     *            Method that is being run
     */
	public ConsoleCommands(ThreadGroup group, Runnable target) {
		super(group, target);
	}
    
    /**
     * This constructor passes its arguments on to the matching constructor
     * of the Thread class. It sets the thread group; there are many other
     * params that could be set (shown in other constructors)
     * 
     * @param group
     *            The group that this thread will run on
     * @param name
     *            The human readable name of the thread
     */
	public ConsoleCommands(ThreadGroup group, String name) {
		super(group, name);
	}
	
	public ConsoleCommands(Runnable target, String name) {
		super(target, name);
	}
	
	public ConsoleCommands(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}
	
	public ConsoleCommands(ThreadGroup group, Runnable target, String name, long stackSize) {
		super(group, target, name, stackSize);
	}
	
	/**
	 * Overriding run means any Runnable target passed to a constructor is never run; this loop
	 * always runs instead.
	 */
	@Override
	public void run() {
		System.out.println("Console command interperenter starting");
		Scanner keyboard = new Scanner(System.in);
		String input;
		String commands[] = new String[10];
		commands[0] = "stop";
		while(true) {
			// nextLine blocks until a full line arrives and throws if standard input reaches end
			// of stream, which ends this thread.
			input = keyboard.nextLine();
			
			// "stop" shuts the server down and exits the program
			if (input.equalsIgnoreCase(commands[0])) {
				// Matching ignores case, so "STOP" or "Stop" also shuts down.
				ServerRunner.server.stop(0);
				// Closing the Scanner also closes System.in.
				keyboard.close();
				System.exit(0);
			}
			
			// Only reached when the line is not "stop", since System.exit never returns.
			System.err.println("Command not found.\nCommand given: \t" + input);
		}
	}
}
