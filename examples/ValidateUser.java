/*
 * Validates a user name and password given on the command line with group membership turned on,
 * then prints the user's name, UPN, SID, Unix name and groups.
 */
import com.telravio.dc.japi.CdcConstants;
import com.telravio.dc.japi.CdcSession;
import com.telravio.dc.japi.CdcUser;

/**
 * Validates a user's password through the Data Connector API and prints who the user is.
 * Usage: ValidateUser USER PASSWORD
 */
public class ValidateUser {
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.out.println("Usage: ValidateUser USER PASSWORD");
            return;
        }
        CdcSession session = new CdcSession();
        // The finally block closes the session even when validation or printing throws; the user
        // is freed only when every step before it succeeds.
        try {
            session.setOption(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP, true);
            CdcUser user = session.validatePlainTextUser(args[0], args[1]);
            System.out.println("name:      " + user.name());
            System.out.println("UPN:       " + user.upn());
            System.out.println("SID:       " + user.sid());
            System.out.println("Unix name: " + user.unixName());
            System.out.println("groups:    " + user.groups());
            user.free();
        } finally {
            session.close();
        }
    }
}
