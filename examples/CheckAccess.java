import com.telravio.dc.jazman.Azman;
import com.telravio.dc.jazman.IAzClientContext;

/**
 * Checks a user's access to operations of a jazman application and prints the user's roles.
 * Usage: CheckAccess STORE-URL APPLICATION USER OPERATION...
 */
public class CheckAccess {
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.out.println("Usage: CheckAccess STORE-URL APPLICATION USER OPERATION...");
            return;
        }
        IAzClientContext user = Azman.openAuthorizationStore(args[0]).openApplication(args[1])
                .initializeContextFromName(args[2]);
        for (int i = 3; i < args.length; i++) {
            System.out.println(args[i] + ": " + (user.accessCheck(null, null, args[i]) ? "allowed" : "denied"));
        }
        System.out.println("roles: " + user.getRoles(null));
    }
}
