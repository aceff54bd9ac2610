/*
 * A plain stand-in for centrifydc_japi, the native library of the Telravio Data Connector agent:
 * the JNI side of com.telravio.dc.japi.CdcJNI and com.telravio.dc.internal.japi.CdcApiJNI.
 * Neither the agent nor a domain exists here. This library answers from a small LDIF file named
 * by the Java system property cdc.directory, read when a session opens (without it, opening a
 * session fails): entries apart by blank lines, "dn:" first, then "name: value" lines, "#"
 * comments; attribute names compare without case, a name given twice is multi-valued, all values
 * are text, and a user's password is its userPassword value. NTLM messages and Kerberos tokens
 * are the stand-in's own plain forms, with no real NTLM or Kerberos crypto.
 *
 * Built by the Maven build (exec-maven-plugin) with
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 * into target/native/libcentrifydc_japi.so. It implements only the natives that the Java code
 * calls, registered from JNI_OnLoad.
 */
#include <jni.h>
#include <ctype.h>
#include <errno.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

/* Result codes, in the order of CdcErrorCode. */
static const char *code_names[] = {
    "CDC_CODE_SUCCESS", "CDC_CODE_FAILURE", "CDC_CODE_NOMEM", "CDC_CODE_BAD_OPTION",
    "CDC_CODE_BAD_PARAM", "CDC_CODE_BAD_SESSION", "CDC_CODE_LRPC_FAILED", "CDC_CODE_NO_MORE",
    "CDC_CODE_NO_SUCH_ATTR", "CDC_CODE_NO_SUCH_OBJECT", "CDC_CODE_SERVER_UNREACHABLE",
    "CDC_CODE_SEARCH_IN_PROGRESS", "CDC_CODE_BAD_VERSION", "CDC_CODE_INVALID_USER",
    "CDC_CODE_INVALID_PASSWORD", "CDC_CODE_ACCOUNT_LOCKED", "CDC_CODE_PASSWORD_EXPIRED",
    "CDC_CODE_PASSWORD_POLICY_NOT_MATCHED", "CDC_CODE_PASSWORD_CHANGE_REJECTED",
    "CDC_CODE_ACCOUNT_EXPIRED", "CDC_CODE_ACCOUNT_DISABLED", "CDC_CODE_WORKSTATION_DENIED",
    "CDC_CODE_PERMISSION", "CDC_CODE_BAD_PACKET", "CDC_CODE_BAD_DATA", "CDC_CODE_NOT_JOINED",
    "CDC_CODE_VALUE_NOT_SET", "CDC_CODE_IO_ERROR", "CDC_CODE_SYS_ERROR",
    "CDC_CODE_NO_SYS_ERROR_INFO", "CDC_CODE_WRONG_DATA_TYPE", "CDC_CODE_MULTI_VALUE",
    "CDC_CODE_NO_ADCLIENT", "CDC_CODE_LOGON_FAILURE", "CDC_CODE_NOT_GROUP_MEMBER",
    "CDC_CODE_FOREIGN_DOMAIN", "CDC_CODE_NOT_FOUND", "CDC_CODE_EXISTS", "CDC_CODE_TRUST_ERROR",
    "CDC_CODE_ACCOUNT_LOGON_HOURS", "CDC_CODE_ACCOUNT_WORKSTATION", "CDC_TRY_AGAIN",
    "CDC_CODE_NO_DNS", "CDC_CODE_BAD_COMPUTER_OBJECT", "CDC_CODE_ACCOUNT_RESTRICTION",
    "CDC_CODE_ALREADY_JOINED", "CDC_CODE_CLIENT_DISCONNECTED", "CDC_CODE_GROUP_POLICY_NOT_FOUND",
    "CDC_CODE_INVALID_CONTAINER", "CDC_CODE_NAME_MATCHES_DC", "CDC_CODE_NETWORK_ERROR",
    "CDC_CODE_OUT_BOUND_TRUST", "CDC_CODE_PROCESS_AUTHENTICATION", "CDC_CODE_UNKNOWN",
    "CDC_CODE_ZONE_ACCESS_PERMISSION", "CDC_CODE_IN_ANOTHER_DOMAIN", "CDC_CODE_FIPS_NONCOMPLIANT",
    "CDC_CODE_BLOCKED", "CDC_CODE_REENTERED"
};
enum {
    OK = 0, BAD_OPTION = 3, BAD_PARAM = 4, BAD_SESSION = 5, NO_MORE = 7, NO_SUCH_ATTR = 8,
    NO_SUCH_OBJECT = 9, INVALID_USER = 13, INVALID_PASSWORD = 14, BAD_PACKET = 23, BAD_DATA = 24,
    VALUE_NOT_SET = 26, SYS_ERROR = 28, WRONG_DATA_TYPE = 30, LOGON_FAILURE = 33,
    NOT_GROUP_MEMBER = 34, NOT_FOUND = 36
};
/* Subsystems, in the order of cdcErrSystem. */
enum { SYS_NONE = 0, SYS_KERBEROS = 1, SYS_LDAP = 2 };

/* Session options: CDC_OPT_UNIX_ONLY .. CDC_OPT_AUTH_VALIDATE_ACCT_PREFER_CACHE are 1 .. NOPTS. */
#define NOPTS 13
enum { OBJTYPE_USER = 1, OBJTYPE_GROUP = 2, OBJTYPE_COMPUTER = 3 };
enum { GROUP_NAME_UNIX = 1, GROUP_NAME_WINDOWS = 2, GROUP_NAME_ANY = 3 };

#define CAT_USER "Person"
#define CAT_GROUP "Group"
#define CAT_ANY "*"
#define A_DN "distinguishedName"
#define A_CATEGORY "category"
#define A_GROUPS "groups"
#define A_GROUP_MEMBERS "groupMembers"
#define A_MEMBER "member"
#define A_SID "objectSid"
#define A_GUID "objectGUID"
#define A_PASSWORD "userPassword"

#define INT_CONSTANTS(X) \
    X(CDC_CAPI_MAJOR_VERSION, 2) X(CDC_CAPI_MINOR_VERSION, 1) X(NULL_LDAP_SEARCH_HANDLE, 0) \
    X(CDC_OPT_UNIX_ONLY, 1) X(CDC_OPT_CHECK_AD_FIRST, 2) X(CDC_OPT_GROUP_MEMBERSHIP, 3) \
    X(CDC_OPT_UNIX_NAME, 4) X(CDC_OPT_WINDOWS_NAME, 5) X(CDC_OPT_APPLY_OVERRIDES, 6) \
    X(CDC_OPT_ZONE_SEARCH, 7) X(CDC_OPT_AUTO_RECONNECT, 8) X(CDC_OPT_AUTH_VALIDATE_ACCOUNT, 9) \
    X(CDC_OPT_CREATE_KRB5_CACHE, 10) X(CDC_OPT_NO_CACHE, 11) X(CDC_OPT_REFRESH_MEMBERSHIP, 12) \
    X(CDC_OPT_AUTH_VALIDATE_ACCT_PREFER_CACHE, 13) \
    X(CDC_GROUP_NAME_TYPE_UNIX, GROUP_NAME_UNIX) X(CDC_GROUP_NAME_TYPE_WINDOWS, GROUP_NAME_WINDOWS) \
    X(CDC_GROUP_NAME_TYPE_ANY, GROUP_NAME_ANY) \
    X(CDC_VALIDATE_ACCT_LOCKOUT, 0x01) X(CDC_VALIDATE_ACCT_DISABLED, 0x02) \
    X(CDC_VALIDATE_ACCT_EXPIRED, 0x04) X(CDC_VALIDATE_PASSWD_EXPIRED, 0x08) \
    X(CDC_VALIDATE_WORKSTATIONS, 0x10) X(CDC_VALIDATE_LOGON_HOURS, 0x20) X(CDC_VALIDATE_ALL, 0x3f) \
    X(CDC_OBJTYPE_USER, OBJTYPE_USER) X(CDC_OBJTYPE_GROUP, OBJTYPE_GROUP) \
    X(CDC_OBJTYPE_COMPUTER, OBJTYPE_COMPUTER) \
    X(NTLM_VERSION_UNKNOWN, 0) X(NTLM_VERSION_ONE, 1) X(NTLM_VERSION_TWO, 2) \
    X(NTLM_FLAGS_KEYSIZE_56_BITS, (jint)0x80000000u) X(NTLM_FLAGS_EXCHANGE_KEYS, 0x40000000) \
    X(NTLM_FLAGS_KEYSIZE_128_BITS, 0x20000000) X(NTLM_FLAGS_UNUSED_1, 0x10000000) \
    X(NTLM_FLAGS_UNUSED_2, 0x08000000) X(NTLM_FLAGS_UNUSED_3, 0x04000000) \
    X(NTLM_FLAGS_PROTOCOL_VERSION, 0x02000000) X(NTLM_FLAGS_UNUSED_4, 0x01000000) \
    X(NTLM_FLAGS_TARGET_INFO, 0x00800000) X(NTLM_FLAGS_NON_NT_SESS_KEY, 0x00400000) \
    X(NTLM_FLAGS_UNUSED_5, 0x00200000) X(NTLM_FLAGS_IDENTIFY, 0x00100000) \
    X(NTLM_FLAGS_USE_NTLM2, 0x00080000) X(NTLM_FLAGS_TARGET_TYPE_SHARE, 0x00040000) \
    X(NTLM_FLAGS_TARGET_TYPE_SERVER, 0x00020000) X(NTLM_FLAGS_TARGET_TYPE_DOMAIN, 0x00010000) \
    X(NTLM_FLAGS_ALWAYS_SIGN, 0x00008000) X(NTLM_FLAGS_LOCAL_CALL, 0x00004000) \
    X(NTLM_FLAGS_WORKSTATION_SUPPLIED, 0x00002000) X(NTLM_FLAGS_DOMAIN_SUPPLIED, 0x00001000) \
    X(NTLM_FLAGS_UNUSED_7, 0x00000800) X(NTLM_FLAGS_NT_AUTH_ONLY, 0x00000400) \
    X(NTLM_FLAGS_NTLM_KEY, 0x00000200) X(NTLM_FLAGS_NETWARE, 0x00000100) \
    X(NTLM_FLAGS_LANMAN, 0x00000080) X(NTLM_FLAGS_DATAGRAM, 0x00000040) \
    X(NTLM_FLAGS_SEAL, 0x00000020) X(NTLM_FLAGS_SIGN, 0x00000010) \
    X(NTLM_FLAGS_UNUSED_9, 0x00000008) X(NTLM_FLAGS_TARGET, 0x00000004) \
    X(NTLM_FLAGS_OEM, 0x00000002) X(NTLM_FLAGS_USE_UNICODE, 0x00000001) \
    X(NTLM_FLAGS_DEFAULT, 0x00088207) X(NTLM_FLAGS_SIGN_DEFAULT, 0x00088217) \
    X(NTLM_FLAGS_TARGET_NAME_BITS, 0x00070000) \
    X(GETDC_FLAGS_GET_ALL, 0x01) X(GETDC_FLAGS_WRITABLE, 0x02) X(GETDC_FLAGS_NO_LIVE_TEST, 0x04) \
    X(GETDC_FLAGS_DONT_READ_CACHE, 0x08) X(GETDC_FLAGS_IGNORE_KSET, 0x10) \
    X(GETDC_FLAGS_DEEP_SWEEP, 0x20) X(GETDC_FLAGS_SPEED_SORT, 0x40) X(GETDC_FLAGS_ANY_SITE, 0x80)

#define STRING_CONSTANTS(X) \
    X(CDC_AD_CATEGORY_GROUP, CAT_GROUP) X(CDC_AD_CATEGORY_USER, CAT_USER) \
    X(CDC_AD_CATEGORY_COMPUTER, "Computer") X(CDC_AD_CATEGORY_CONTAINER, "Container") \
    X(CDC_AD_CATEGORY_ORGUNIT, "Organizational-Unit") X(CDC_AD_CATEGORY_SCP, "Service-Connection-Point") \
    X(CDC_AD_CATEGORY_CLASS_STORE, "Class-Store") X(CDC_AD_CATEGORY_FSP, "Foreign-Security-Principal") \
    X(CDC_AD_CATEGORY_ANY, CAT_ANY) \
    X(CDC_ATTR_UNIX_NAME, "uid") X(CDC_ATTR_UID, "uidNumber") X(CDC_ATTR_GID, "gidNumber") \
    X(CDC_ATTR_PRIMARY_GID, "primaryGidNumber") X(CDC_ATTR_GROUPS, A_GROUPS) \
    X(CDC_ATTR_SHELL, "loginShell") X(CDC_ATTR_HOMEDIR, "unixHomeDirectory") \
    X(CDC_ATTR_ALT_PWHASH, "altPasswordHash") X(CDC_ATTR_SID, A_SID) X(CDC_ATTR_GUID, A_GUID) \
    X(CDC_ATTR_GECOS, "gecos") X(CDC_ATTR_PWCHG_WARN, "passwordChangeWarning") \
    X(CDC_ATTR_PWCHG_MIN, "minPwdAge") X(CDC_ATTR_PWCHG_MAX, "maxPwdAge") \
    X(CDC_ATTR_PWCHG_MAX_DISPLAY, "maxPwdAgeDisplay") X(CDC_ATTR_DN, A_DN) \
    X(CDC_ATTR_SERVER, "server") X(CDC_ATTR_CATEGORY, A_CATEGORY) X(CDC_ATTR_ZONE_NAME, "zoneName") \
    X(CDC_ATTR_SHELL_ENABLED, "unixEnabled") X(CDC_ATTR_CPU, "cpu") \
    X(CDC_ATTR_KRB5_KEY_EXP, "krb5KeyExpiration") X(CDC_ATTR_GROUP_MEMBERS, A_GROUP_MEMBERS) \
    X(CDC_ATTR_ZONE_GUID, "zoneGuid") X(CDC_ATTR_ZONE_SFU, "zoneSfu") \
    X(CDC_ATTR_ZONE_SCHEMA, "zoneSchema") X(CDC_ATTR_ZONE_DESCRIPTION, "zoneDescription") \
    X(CDC_ATTR_OBJ_EXTENDED, "extendedObject") X(CDC_ATTR_PARENT_LINK, "parentLink") \
    X(CDC_ATTR_IS_FOREIGN, "isForeign") X(CDC_ATTR_SITE, "site") \
    X(CDC_ATTR_USER_PRINCIPAL_NAME, "userPrincipalName") X(CDC_ATTR_NTLM_USER_NAME, "ntlmUserName") \
    X(CDC_ATTR_UNKNOWN_SIDS, "unknownSids") \
    X(CDC_AD_ATTR_SID, A_SID) X(CDC_AD_ATTR_GUID, A_GUID) \
    X(CDC_AD_ATTR_USER_PRINCIPAL_NAME, "userPrincipalName") X(CDC_AD_ATTR_USERNAME, "sAMAccountName") \
    X(CDC_AD_ATTR_GROUPNAME, "sAMAccountName") X(CDC_AD_ATTR_GROUP_TYPE, "groupType") \
    X(CDC_AD_ATTR_USER_EXPIRE, "accountExpires") X(CDC_AD_ATTR_PWCHG_LAST, "pwdLastSet") \
    X(CDC_AD_ATTR_USER_WORKSTATIONS, "userWorkstations") X(CDC_AD_ATTR_OS_NAME, "operatingSystem") \
    X(CDC_AD_ATTR_OS_VERSION, "operatingSystemVersion") X(CDC_AD_ATTR_HIGHEST_USN, "highestCommittedUSN") \
    X(CDC_AD_ATTR_GROUP_MEMBERS, A_MEMBER) X(CDC_AD_ATTR_SERVER_PRINCIPAL_NAME, "servicePrincipalName") \
    X(CDC_AD_ATTR_DESCRIPTION, "description") X(CDC_AD_ATTR_KEYWORDS, "keywords") \
    X(CDC_AD_ATTR_CANONICAL_NAME, "canonicalName") X(CDC_AD_ATTR_DISPLAY_NAME, "displayName") \
    X(CDC_AD_ATTR_NAME, "name") X(CDC_AD_ATTR_GIVEN_NAME, "givenName") X(CDC_AD_ATTR_SN, "sn") \
    X(CDC_AD_ATTR_CN, "cn") X(CDC_AD_ATTR_DN, A_DN) X(CDC_AD_ATTR_MEMBEROF, "memberOf") \
    X(CDC_AD_ATTR_LAST_LOGON, "lastLogon") X(CDC_AD_ATTR_LOGON_COUNT, "logonCount") \
    X(CDC_AD_ATTR_LOCKOUT_TIME, "lockoutTime") X(CDC_AD_ATTR_BADPW_TIME, "badPasswordTime") \
    X(CDC_AD_ATTR_BADPW_COUNT, "badPwdCount") X(CDC_AD_ATTR_WHEN_CREATED, "whenCreated") \
    X(CDC_AD_ATTR_WHEN_CHANGED, "whenChanged") X(CDC_AD_ATTR_USN_CREATED, "uSNCreated") \
    X(CDC_AD_ATTR_USN_CHANGED, "uSNChanged") X(CDC_AD_ATTR_FLATTENED_GROUPS, "flattenedGroups") \
    X(CDC_AD_ATTR_OBJECT_CATEGORY, "objectCategory") X(CDC_AD_ATTR_ACCNT_CONTROL, "userAccountControl") \
    X(CDC_AD_ATTR_LOGON_HOURS, "logonHours") X(CDC_AD_ATTR_MANAGED_BY, "managedBy") \
    X(CDC_AD_ATTR_FOREST_NAME, "forestName") X(CDC_AD_ATTR_DOMAIN_NAME, "domainName") \
    X(CDC_AD_ATTR_GC_LIST, "gcList") X(CDC_AD_ATTR_DC_LIST, "dcList") X(CDC_AD_ATTR_DEAD, "dead") \
    X(CDC_AD_ATTR_LAST_SWEEP, "lastSweep") X(CDC_AD_ATTR_DNS_NAME, "dNSHostName") \
    X(CDC_AD_ATTR_DC_GOOD, "dcGood") X(CDC_AD_ATTR_DC_LAST_RESPONSE_TIME, "dcLastResponseTime") \
    X(CDC_AD_ATTR_DC_LAST_SNIFF, "dcLastSniff") X(CDC_AD_ATTR_DC_TYPE, "dcType") \
    X(CDC_AD_ATTR_DC_FLAGS, "dcFlags") X(CDC_AD_ATTR_DC_NBDOMAIN_NAME, "dcNetbiosDomainName") \
    X(CDC_AD_ATTR_DC_SITE, "dcSite") X(CDC_AD_ATTR_DC_CLOSEST_SITE, "dcClosestSite") \
    X(CDC_AD_ATTR_DC_VERSION, "dcVersion") X(CDC_AD_ATTR_ALT_UPN, "altUserPrincipalName")

#define INT_GETTER(id, value) static jint get_##id(JNIEnv *env, jclass c) { return (value); }
#define STRING_GETTER(id, value) \
    static jstring get_##id(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, value); }
INT_CONSTANTS(INT_GETTER)
STRING_CONSTANTS(STRING_GETTER)

/* ---- the directory ---- */

typedef struct { char *name; char *value; } attr_t;
typedef struct { char *dn; char *ndn; attr_t *attrs; int nattrs; } entry_t;
/* Shared by a session and the results that stand on it; finalizers may drop results on any thread. */
typedef struct { int refs; entry_t *entries; int n; } dir_t;

typedef struct {
    dir_t *dir;
    int opt_bool[NOPTS + 1];
    unsigned char *opt_blob[NOPTS + 1];
    int opt_blob_len[NOPTS + 1];
    int sys_subsystem;
    char *sys_message;
    unsigned char challenge[8];
    int has_challenge;
    unsigned char (*handles)[8];
    int nhandles;
} session_t;

typedef struct { dir_t *dir; entry_t *e; } obj_t;
typedef struct { dir_t *dir; entry_t **hits; int n; int pos; } search_t;

/* One shape serves every Results class: each result stands on its own memory. */
typedef struct {
    int rc;
    int eof;
    jlong num;
    char *str;
    char **list;
    int nlist;
    unsigned char *bytes;
    int nbytes;
    int subsystem;
    obj_t obj;
    search_t search;
} result_t;

#define PTR(j) ((void *)(intptr_t)(j))
#define JPTR(p) ((jlong)(intptr_t)(p))

static char *xstrdup(const char *s) { return strdup(s ? s : ""); }

static void list_add(char ***list, int *n, const char *s)
{
    *list = realloc(*list, (*n + 1) * sizeof(char *));
    (*list)[(*n)++] = xstrdup(s);
}

static void list_free(char **list, int n)
{
    for (int i = 0; i < n; i++)
        free(list[i]);
    free(list);
}

/* A DN without case and without spaces after commas. */
static char *dn_norm(const char *dn)
{
    char *out = malloc(strlen(dn) + 1), *o = out;
    for (const char *p = dn; *p; p++) {
        *o++ = tolower((unsigned char)*p);
        if (*p == ',')
            while (p[1] == ' ')
                p++;
    }
    *o = 0;
    return out;
}

static int dn_eq(const char *a, const char *b)
{
    char *na = dn_norm(a), *nb = dn_norm(b);
    int eq = strcmp(na, nb) == 0;
    free(na);
    free(nb);
    return eq;
}

static void dir_unref(dir_t *d)
{
    if (d == NULL || __atomic_sub_fetch(&d->refs, 1, __ATOMIC_ACQ_REL) > 0)
        return;
    for (int i = 0; i < d->n; i++) {
        entry_t *e = &d->entries[i];
        for (int j = 0; j < e->nattrs; j++) {
            free(e->attrs[j].name);
            free(e->attrs[j].value);
        }
        free(e->attrs);
        free(e->dn);
        free(e->ndn);
    }
    free(d->entries);
    free(d);
}

static char *trim(char *s)
{
    while (*s == ' ' || *s == '\t')
        s++;
    char *end = s + strlen(s);
    while (end > s && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n'))
        *--end = 0;
    return s;
}

static dir_t *dir_load(const char *path)
{
    FILE *f = fopen(path, "r");
    if (f == NULL)
        return NULL;
    dir_t *d = calloc(1, sizeof(dir_t));
    d->refs = 1;
    entry_t *cur = NULL;
    char line[8192];
    while (fgets(line, sizeof line, f)) {
        char *s = trim(line);
        if (*s == '#')
            continue;
        if (*s == 0) {
            cur = NULL;
            continue;
        }
        char *colon = strchr(s, ':');
        if (colon == NULL)
            continue;
        *colon = 0;
        char *name = trim(s), *value = trim(colon + 1);
        if (cur == NULL) {
            if (strcasecmp(name, "dn") != 0)
                continue;
            d->entries = realloc(d->entries, (d->n + 1) * sizeof(entry_t));
            cur = &d->entries[d->n++];
            memset(cur, 0, sizeof *cur);
            cur->dn = xstrdup(value);
            cur->ndn = dn_norm(value);
            continue;
        }
        cur->attrs = realloc(cur->attrs, (cur->nattrs + 1) * sizeof(attr_t));
        cur->attrs[cur->nattrs].name = xstrdup(name);
        cur->attrs[cur->nattrs++].value = xstrdup(value);
    }
    fclose(f);
    return d;
}

static const char *first_value(entry_t *e, const char *name)
{
    for (int i = 0; i < e->nattrs; i++)
        if (strcasecmp(e->attrs[i].name, name) == 0)
            return e->attrs[i].value;
    return NULL;
}

static int has_value(entry_t *e, const char *name, const char *value)
{
    for (int i = 0; i < e->nattrs; i++)
        if (strcasecmp(e->attrs[i].name, name) == 0 && strcasecmp(e->attrs[i].value, value) == 0)
            return 1;
    return 0;
}

/* The category short name: objectCategory, or the value of that DN's first RDN. */
static char *category(entry_t *e)
{
    const char *c = first_value(e, "objectCategory");
    if (c == NULL)
        return NULL;
    const char *eq = strchr(c, '='), *comma = strchr(c, ',');
    if (eq == NULL || (comma != NULL && comma < eq))
        return xstrdup(c);
    char *out = xstrdup(eq + 1), *end = strchr(out, ',');
    if (end)
        *end = 0;
    return out;
}

static int is_category(entry_t *e, const char *cat)
{
    if (strcmp(cat, CAT_ANY) == 0)
        return 1;
    char *c = category(e);
    int is = c != NULL && strcasecmp(c, cat) == 0;
    free(c);
    return is;
}

/* The groups whose member holds the entry's DN, followed transitively. */
static int groups_of(dir_t *d, entry_t *e, entry_t ***out)
{
    int n = 0;
    *out = NULL;
    for (int k = -1; k < n; k++) {
        entry_t *m = k < 0 ? e : (*out)[k];
        for (int i = 0; i < d->n; i++) {
            entry_t *g = &d->entries[i];
            int seen = g == e;
            for (int j = 0; j < n && !seen; j++)
                seen = (*out)[j] == g;
            if (seen || !is_category(g, CAT_GROUP))
                continue;
            for (int j = 0; j < g->nattrs; j++)
                if (strcasecmp(g->attrs[j].name, A_MEMBER) == 0 && dn_eq(g->attrs[j].value, m->dn)) {
                    *out = realloc(*out, (n + 1) * sizeof(entry_t *));
                    (*out)[n++] = g;
                    break;
                }
        }
    }
    return n;
}

/* All values of an attribute, the computed ones included. */
static int values(dir_t *d, entry_t *e, const char *name, char ***out)
{
    int n = 0;
    *out = NULL;
    if (strcasecmp(name, A_DN) == 0) {
        list_add(out, &n, e->dn);
    } else if (strcasecmp(name, A_CATEGORY) == 0) {
        char *c = category(e);
        if (c)
            list_add(out, &n, c);
        free(c);
    } else if (strcasecmp(name, A_GROUPS) == 0) {
        entry_t **groups;
        int ng = groups_of(d, e, &groups);
        for (int i = 0; i < ng; i++)
            if (first_value(groups[i], A_SID))
                list_add(out, &n, first_value(groups[i], A_SID));
        free(groups);
    } else {
        if (strcasecmp(name, A_GROUP_MEMBERS) == 0)
            name = A_MEMBER;
        for (int i = 0; i < e->nattrs; i++)
            if (strcasecmp(e->attrs[i].name, name) == 0)
                list_add(out, &n, e->attrs[i].value);
    }
    return n;
}

/* The NT4 logon DOMAIN\sAMAccountName, DOMAIN the value of the first DC= in the entry's DN. */
static int nt4_eq(entry_t *e, const char *name)
{
    const char *slash = strchr(name, '\\');
    char *dn = dn_norm(e->dn), *dc = strstr(dn, ",dc=");
    int eq = slash != NULL && dc != NULL && (size_t)(slash - name) == strcspn(dc + 4, ",")
        && strncasecmp(name, dc + 4, slash - name) == 0 && has_value(e, "sAMAccountName", slash + 1);
    free(dn);
    return eq;
}

/* An entry of the category named by sAMAccountName, userPrincipalName, cn, DN, NT4 logon or objectSid. */
static entry_t *find_by_name(dir_t *d, const char *cat, const char *name)
{
    for (int i = 0; i < d->n; i++) {
        entry_t *e = &d->entries[i];
        if (is_category(e, cat) && (has_value(e, "sAMAccountName", name)
                || has_value(e, "userPrincipalName", name) || has_value(e, "cn", name) || dn_eq(e->dn, name)
                || nt4_eq(e, name) || has_value(e, A_SID, name)))
            return e;
    }
    return NULL;
}

/* ---- results ---- */

static result_t *result(int rc)
{
    result_t *r = calloc(1, sizeof(result_t));
    r->rc = rc;
    return r;
}

static result_t *object_result(dir_t *d, entry_t *e, int rc)
{
    result_t *r = result(e ? OK : rc);
    if (e) {
        r->obj.dir = d;
        r->obj.e = e;
        __atomic_add_fetch(&d->refs, 1, __ATOMIC_ACQ_REL);
    }
    return r;
}

static void result_delete(JNIEnv *env, jclass c, jlong p)
{
    result_t *r = PTR(p);
    if (r == NULL)
        return;
    free(r->str);
    list_free(r->list, r->nlist);
    free(r->bytes);
    dir_unref(r->obj.dir);
    dir_unref(r->search.dir);
    free(r->search.hits);
    free(r);
}

static jint code_success(JNIEnv *env, jclass c) { return OK; }
static jint result_code(JNIEnv *env, jclass c, jlong p) { return ((result_t *)PTR(p))->rc; }
static jboolean result_ok(JNIEnv *env, jclass c, jlong p) { return ((result_t *)PTR(p))->rc == OK; }
static jboolean result_eof(JNIEnv *env, jclass c, jlong p) { return ((result_t *)PTR(p))->eof; }
static jint result_int(JNIEnv *env, jclass c, jlong p) { return (jint)((result_t *)PTR(p))->num; }
static jlong result_long(JNIEnv *env, jclass c, jlong p) { return ((result_t *)PTR(p))->num; }
static jboolean result_bool(JNIEnv *env, jclass c, jlong p) { return ((result_t *)PTR(p))->num != 0; }
static jlong result_object(JNIEnv *env, jclass c, jlong p) { return JPTR(&((result_t *)PTR(p))->obj); }
static jlong result_search(JNIEnv *env, jclass c, jlong p) { return JPTR(&((result_t *)PTR(p))->search); }
static jint result_subsystem(JNIEnv *env, jclass c, jlong p) { return ((result_t *)PTR(p))->subsystem; }
static jboolean result_no_sys_error(JNIEnv *env, jclass c, jlong p)
{
    return ((result_t *)PTR(p))->subsystem == SYS_NONE;
}

static jstring result_string(JNIEnv *env, jclass c, jlong p)
{
    result_t *r = PTR(p);
    return r->str ? (*env)->NewStringUTF(env, r->str) : NULL;
}

static jbyteArray result_bytes(JNIEnv *env, jclass c, jlong p)
{
    result_t *r = PTR(p);
    if (r->rc != OK)
        return NULL;
    jbyteArray a = (*env)->NewByteArray(env, r->nbytes);
    (*env)->SetByteArrayRegion(env, a, 0, r->nbytes, (jbyte *)r->bytes);
    return a;
}

static jobjectArray result_list(JNIEnv *env, jclass c, jlong p)
{
    result_t *r = PTR(p);
    if (r->rc != OK)
        return NULL;
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray a = (*env)->NewObjectArray(env, r->nlist, string, NULL);
    for (int i = 0; i < r->nlist; i++) {
        jstring s = (*env)->NewStringUTF(env, r->list[i]);
        (*env)->SetObjectArrayElement(env, a, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return a;
}

static jstring code_string(JNIEnv *env, jclass c, jint code)
{
    char msg[128];
    int known = code >= 0 && code < (jint)(sizeof code_names / sizeof code_names[0]);
    snprintf(msg, sizeof msg, "Telravio Data Connector result %s (%d)", known ? code_names[code] : "unknown", code);
    return (*env)->NewStringUTF(env, msg);
}

/* ---- JNI helpers ---- */

static char *jstr(JNIEnv *env, jstring s)
{
    if (s == NULL)
        return xstrdup("");
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    char *out = xstrdup(u);
    (*env)->ReleaseStringUTFChars(env, s, u);
    return out;
}

static unsigned char *jbytes(JNIEnv *env, jbyteArray a, jlong len, int *n)
{
    *n = a == NULL ? 0 : (*env)->GetArrayLength(env, a);
    if (len >= 0 && len < *n)
        *n = (int)len;
    unsigned char *b = malloc(*n + 1);
    if (*n > 0)
        (*env)->GetByteArrayRegion(env, a, 0, *n, (jbyte *)b);
    b[*n] = 0;
    return b;
}

static void set_sys_error(session_t *s, int subsystem, const char *message)
{
    s->sys_subsystem = subsystem;
    free(s->sys_message);
    s->sys_message = xstrdup(message);
}

#define SESSION(p, bad) session_t *s = PTR(p); if (s == NULL) return (bad)

/* ---- sessions and options ---- */

static jlong new_session(JNIEnv *env, jclass c)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "cdc.directory");
    jstring value = (*env)->CallStaticObjectMethod(env, system, get, key);
    if ((*env)->ExceptionCheck(env))
        return 0;
    if (value == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                         "No directory: the system property cdc.directory is not set");
        return 0;
    }
    char *path = jstr(env, value);
    dir_t *d = dir_load(path);
    if (d == NULL) {
        char msg[4200];
        snprintf(msg, sizeof msg, "Cannot read the directory %.4000s: %s", path, strerror(errno));
        free(path);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), msg);
        return 0;
    }
    free(path);
    session_t *s = calloc(1, sizeof(session_t));
    s->dir = d;
    return JPTR(s);
}

static void delete_session(JNIEnv *env, jclass c, jlong p)
{
    session_t *s = PTR(p);
    if (s == NULL)
        return;
    dir_unref(s->dir);
    for (int i = 0; i <= NOPTS; i++)
        free(s->opt_blob[i]);
    free(s->sys_message);
    free(s->handles);
    free(s);
}

#define VALID_OPTION(o) ((o) >= 1 && (o) <= NOPTS)

static jint set_option_blob(JNIEnv *env, jclass c, jlong p, jint option, jbyteArray value, jint len)
{
    SESSION(p, BAD_SESSION);
    if (!VALID_OPTION(option))
        return BAD_OPTION;
    free(s->opt_blob[option]);
    s->opt_blob[option] = jbytes(env, value, len, &s->opt_blob_len[option]);
    return OK;
}

static jint set_option_bool(JNIEnv *env, jclass c, jlong p, jint option, jboolean value)
{
    SESSION(p, BAD_SESSION);
    if (!VALID_OPTION(option))
        return BAD_OPTION;
    s->opt_bool[option] = value != 0;
    return OK;
}

static jlong get_option_blob(JNIEnv *env, jclass c, jlong p, jint option)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    if (!VALID_OPTION(option))
        return JPTR(result(BAD_OPTION));
    if (s->opt_blob[option] == NULL)
        return JPTR(result(VALUE_NOT_SET));
    result_t *r = result(OK);
    r->nbytes = s->opt_blob_len[option];
    r->bytes = malloc(r->nbytes + 1);
    memcpy(r->bytes, s->opt_blob[option], r->nbytes);
    return JPTR(r);
}

static jlong get_option_bool(JNIEnv *env, jclass c, jlong p, jint option)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    if (!VALID_OPTION(option))
        return JPTR(result(BAD_OPTION));
    result_t *r = result(OK);
    r->num = s->opt_bool[option];
    return JPTR(r);
}

static jlong last_sys_error(JNIEnv *env, jclass c, jlong p)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    result_t *r = result(OK);
    r->subsystem = s->sys_subsystem;
    r->str = s->sys_message ? xstrdup(s->sys_message) : NULL;
    return JPTR(r);
}

/* ---- validation ---- */

static int check_user(session_t *s, const char *user, const char *password, int wrong, entry_t **out)
{
    entry_t *e = find_by_name(s->dir, CAT_USER, user);
    if (e == NULL)
        return INVALID_USER;
    const char *expected = first_value(e, A_PASSWORD);
    if (expected == NULL || strcmp(expected, password) != 0)
        return wrong;
    *out = e;
    return OK;
}

static jlong validate_user(session_t *s, const char *user, const char *password)
{
    entry_t *e = NULL;
    int rc = check_user(s, user, password, INVALID_PASSWORD, &e);
    return JPTR(object_result(s->dir, e, rc));
}

static jlong validate_plain(JNIEnv *env, jclass c, jlong p, jstring user, jstring password)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char *u = jstr(env, user), *pw = jstr(env, password);
    jlong r = validate_user(s, u, pw);
    free(u);
    free(pw);
    return r;
}

static jlong validate_plain_chars(JNIEnv *env, jclass c, jlong p, jstring user, jcharArray password)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    jstring pw = NULL;
    if (password != NULL) {
        jsize n = (*env)->GetArrayLength(env, password);
        jchar *chars = (*env)->GetCharArrayElements(env, password, NULL);
        pw = (*env)->NewString(env, chars, n);
        (*env)->ReleaseCharArrayElements(env, password, chars, JNI_ABORT);
    }
    return validate_plain(env, c, p, user, pw);
}

static jlong validate_ntlm_plain(JNIEnv *env, jclass c, jlong p, jstring user, jlong flags,
                                 jstring domain, jstring workstation, jstring password, jstring host)
{
    return validate_plain(env, c, p, user, password);
}

static int group_matches(entry_t *g, const char *name, int type)
{
    int windows = has_value(g, "cn", name) || has_value(g, "sAMAccountName", name);
    int unix_name = has_value(g, "uid", name);
    return type == GROUP_NAME_WINDOWS ? windows : type == GROUP_NAME_UNIX ? unix_name : windows || unix_name;
}

static jint validate_user_group(JNIEnv *env, jclass c, jlong p, jstring user, jobjectArray names, jint type)
{
    SESSION(p, BAD_SESSION);
    char *u = jstr(env, user);
    entry_t *e = find_by_name(s->dir, CAT_USER, u);
    free(u);
    if (e == NULL)
        return INVALID_USER;
    entry_t **groups;
    int ng = groups_of(s->dir, e, &groups), rc = NOT_GROUP_MEMBER;
    jsize nn = names == NULL ? 0 : (*env)->GetArrayLength(env, names);
    for (jsize i = 0; i < nn && rc != OK; i++) {
        char *name = jstr(env, (*env)->GetObjectArrayElement(env, names, i));
        for (int j = 0; j < ng && rc != OK; j++)
            if (group_matches(groups[j], name, type))
                rc = OK;
        free(name);
    }
    free(groups);
    return rc;
}

/* ---- lookups ---- */

static jlong lookup_by_name(JNIEnv *env, jclass c, jlong p, jstring category_name, jstring name)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char *cat = jstr(env, category_name), *n = jstr(env, name);
    entry_t *e = find_by_name(s->dir, cat, n);
    free(cat);
    free(n);
    return JPTR(object_result(s->dir, e, NO_SUCH_OBJECT));
}

static jlong lookup_by_unix_id(JNIEnv *env, jclass c, jlong p, jint type, jint id)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char value[16];
    snprintf(value, sizeof value, "%d", id);
    const char *cat = type == OBJTYPE_USER ? CAT_USER : CAT_GROUP;
    const char *attr = type == OBJTYPE_USER ? "uidNumber" : "gidNumber";
    entry_t *found = NULL;
    for (int i = 0; i < s->dir->n && found == NULL && type != OBJTYPE_COMPUTER; i++)
        if (is_category(&s->dir->entries[i], cat) && has_value(&s->dir->entries[i], attr, value))
            found = &s->dir->entries[i];
    return JPTR(object_result(s->dir, found, NO_SUCH_OBJECT));
}

static jlong lookup_by_sid(JNIEnv *env, jclass c, jlong p, jstring sid)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char *v = jstr(env, sid);
    entry_t *found = NULL;
    for (int i = 0; i < s->dir->n && found == NULL; i++)
        if (has_value(&s->dir->entries[i], A_SID, v))
            found = &s->dir->entries[i];
    free(v);
    return JPTR(object_result(s->dir, found, NO_SUCH_OBJECT));
}

/* A GUID's 32 hex digits in lower case, dashes and braces aside; NULL if it has no such form. */
static char *guid_norm(const char *g)
{
    char *out = malloc(strlen(g) + 1);
    int n = 0;
    for (const char *p = g; *p; p++) {
        if (*p == '-' || *p == '{' || *p == '}')
            continue;
        if (!isxdigit((unsigned char)*p)) {
            free(out);
            return NULL;
        }
        out[n++] = tolower((unsigned char)*p);
    }
    out[n] = 0;
    if (n != 32) {
        free(out);
        return NULL;
    }
    return out;
}

static jlong lookup_by_guid(JNIEnv *env, jclass c, jlong p, jstring guid)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char *v = jstr(env, guid), *want = guid_norm(v);
    free(v);
    if (want == NULL)
        return JPTR(result(BAD_DATA));
    entry_t *found = NULL;
    for (int i = 0; i < s->dir->n && found == NULL; i++) {
        const char *g = first_value(&s->dir->entries[i], A_GUID);
        char *have = g ? guid_norm(g) : NULL;
        if (have && strcmp(have, want) == 0)
            found = &s->dir->entries[i];
        free(have);
    }
    free(want);
    return JPTR(object_result(s->dir, found, NO_SUCH_OBJECT));
}

/* ---- objects: (object, session, ...) ---- */

static jboolean object_is_category(JNIEnv *env, jclass c, jlong o, jlong p, jstring category_name)
{
    obj_t *obj = PTR(o);
    char *cat = jstr(env, category_name);
    jboolean is = obj != NULL && obj->e != NULL && is_category(obj->e, cat);
    free(cat);
    return is;
}

static jlong object_attribute_names(JNIEnv *env, jclass c, jlong o, jlong p)
{
    obj_t *obj = PTR(o);
    result_t *r = result(OK);
    for (int i = 0; i < obj->e->nattrs; i++) {
        int seen = 0;
        for (int j = 0; j < r->nlist && !seen; j++)
            seen = strcasecmp(r->list[j], obj->e->attrs[i].name) == 0;
        if (!seen)
            list_add(&r->list, &r->nlist, obj->e->attrs[i].name);
    }
    return JPTR(r);
}

/* The values of one attribute in a fresh result, or NO_SUCH_ATTR; as a list, the computed
 * groups and groupMembers always exist. */
static result_t *attribute(JNIEnv *env, jlong o, jstring name, int list)
{
    obj_t *obj = PTR(o);
    char *n = jstr(env, name);
    result_t *r = result(OK);
    r->nlist = values(obj->dir, obj->e, n, &r->list);
    if (r->nlist == 0 && !(list && (strcasecmp(n, A_GROUPS) == 0 || strcasecmp(n, A_GROUP_MEMBERS) == 0)))
        r->rc = NO_SUCH_ATTR;
    free(n);
    return r;
}

static jlong object_value_count(JNIEnv *env, jclass c, jlong o, jlong p, jstring name)
{
    result_t *r = attribute(env, o, name, 1);
    r->num = r->nlist;
    return JPTR(r);
}

static jlong object_list(JNIEnv *env, jclass c, jlong o, jlong p, jstring name)
{
    return JPTR(attribute(env, o, name, 1));
}

static jlong object_string(JNIEnv *env, jclass c, jlong o, jlong p, jstring name)
{
    result_t *r = attribute(env, o, name, 0);
    if (r->rc == OK)
        r->str = xstrdup(r->list[0]);
    return JPTR(r);
}

static jlong object_blob(JNIEnv *env, jclass c, jlong o, jlong p, jstring name)
{
    result_t *r = attribute(env, o, name, 0);
    if (r->rc == OK) {
        r->bytes = (unsigned char *)xstrdup(r->list[0]);
        r->nbytes = (int)strlen(r->list[0]);
    }
    return JPTR(r);
}

static result_t *number(JNIEnv *env, jlong o, jstring name, long long min, long long max)
{
    result_t *r = attribute(env, o, name, 0);
    if (r->rc != OK)
        return r;
    char *end;
    errno = 0;
    long long v = strtoll(r->list[0], &end, 10);
    if (errno != 0 || end == r->list[0] || *end != 0 || v < min || v > max)
        r->rc = WRONG_DATA_TYPE;
    r->num = v;
    return r;
}

static jlong object_int(JNIEnv *env, jclass c, jlong o, jlong p, jstring name)
{
    return JPTR(number(env, o, name, INT32_MIN, INT32_MAX));
}

static jlong object_long(JNIEnv *env, jclass c, jlong o, jlong p, jstring name)
{
    return JPTR(number(env, o, name, INT64_MIN, INT64_MAX));
}

static jlong object_bool(JNIEnv *env, jclass c, jlong o, jlong p, jstring name)
{
    result_t *r = attribute(env, o, name, 0);
    if (r->rc != OK)
        return JPTR(r);
    const char *v = r->list[0];
    if (strcasecmp(v, "TRUE") == 0 || strcmp(v, "1") == 0)
        r->num = 1;
    else if (strcasecmp(v, "FALSE") == 0 || strcmp(v, "0") == 0)
        r->num = 0;
    else
        r->rc = WRONG_DATA_TYPE;
    return JPTR(r);
}

/* ---- LDAP fetch and search ---- */

#define WILDCARD '\x01'

typedef struct filter {
    char op; /* '&', '|', '!', or '=' for attr=value */
    struct filter **kids;
    int nkids;
    char *attr;
    char *value; /* escapes decoded, WILDCARD for each '*' */
} filter_t;

static void filter_free(filter_t *f)
{
    if (f == NULL)
        return;
    for (int i = 0; i < f->nkids; i++)
        filter_free(f->kids[i]);
    free(f->kids);
    free(f->attr);
    free(f->value);
    free(f);
}

/* Parses "(...)" at *p: &, |, ! and attr=value with '*' wildcards and \XX escapes. */
static filter_t *filter_parse(const char **p)
{
    if (**p != '(')
        return NULL;
    (*p)++;
    filter_t *f = calloc(1, sizeof(filter_t));
    if (**p == '&' || **p == '|' || **p == '!') {
        f->op = *(*p)++;
        while (**p == '(') {
            filter_t *kid = filter_parse(p);
            if (kid == NULL) {
                filter_free(f);
                return NULL;
            }
            f->kids = realloc(f->kids, (f->nkids + 1) * sizeof(filter_t *));
            f->kids[f->nkids++] = kid;
        }
        if (f->nkids == 0 || (f->op == '!' && f->nkids != 1)) {
            filter_free(f);
            return NULL;
        }
    } else {
        f->op = '=';
        size_t n = strcspn(*p, "()=*<>~\\");
        if (n == 0 || (*p)[n] != '=') {
            filter_free(f);
            return NULL;
        }
        f->attr = strndup(*p, n);
        *p += n + 1;
        f->value = malloc(strlen(*p) + 1);
        char *v = f->value;
        while (**p && **p != ')' && **p != '(') {
            if (**p == '*') {
                *v++ = WILDCARD;
                (*p)++;
            } else if (**p == '\\') {
                if (!isxdigit((unsigned char)(*p)[1]) || !isxdigit((unsigned char)(*p)[2])) {
                    filter_free(f);
                    return NULL;
                }
                char hex[3] = { (*p)[1], (*p)[2], 0 };
                *v++ = (char)strtol(hex, NULL, 16);
                *p += 3;
            } else {
                *v++ = *(*p)++;
            }
        }
        *v = 0;
    }
    if (**p != ')') {
        filter_free(f);
        return NULL;
    }
    (*p)++;
    return f;
}

static int glob_match(const char *pattern, const char *s)
{
    if (*pattern == 0)
        return *s == 0;
    if (*pattern == WILDCARD)
        return glob_match(pattern + 1, s) || (*s && glob_match(pattern, s + 1));
    return *s && tolower((unsigned char)*pattern) == tolower((unsigned char)*s) && glob_match(pattern + 1, s + 1);
}

static int filter_match(filter_t *f, dir_t *d, entry_t *e)
{
    if (f->op == '!')
        return !filter_match(f->kids[0], d, e);
    if (f->op == '&' || f->op == '|') {
        for (int i = 0; i < f->nkids; i++)
            if (filter_match(f->kids[i], d, e) != (f->op == '&'))
                return f->op == '|';
        return f->op == '&';
    }
    char **vals;
    int n = values(d, e, f->attr, &vals), match = 0;
    int present = f->value[0] == WILDCARD && f->value[1] == 0;
    for (int i = 0; i < n && !match; i++)
        match = present || glob_match(f->value, vals[i]);
    list_free(vals, n);
    return match;
}

/* Whether the normalized DN stands in the scope of the normalized base ("" is the whole directory). */
static int in_scope(const char *ndn, const char *nbase, int scope)
{
    size_t ld = strlen(ndn), lb = strlen(nbase);
    int at = strcmp(ndn, nbase) == 0;
    int below = lb == 0 ? ld > 0 : ld > lb && ndn[ld - lb - 1] == ',' && strcmp(ndn + ld - lb, nbase) == 0;
    if (scope == 0)
        return at;
    if (scope == 1)
        return below && memchr(ndn, ',', lb == 0 ? ld : ld - lb - 1) == NULL;
    return at || below;
}

/* The DN of a DNS domain name ("" for "$", all domains). */
static char *domain_dn(const char *domain)
{
    char *out = malloc(4 * strlen(domain) + 4), *o = out;
    *o = 0;
    if (strcmp(domain, "$") == 0)
        return out;
    for (const char *p = domain; *p; p++) {
        if (p == domain || p[-1] == '.')
            o += sprintf(o, "%sdc=", p == domain ? "" : ",");
        if (*p != '.')
            *o++ = tolower((unsigned char)*p);
        *o = 0;
    }
    return out;
}

static jlong ldap_fetch(JNIEnv *env, jclass c, jlong p, jstring domain, jstring dn, jobjectArray attrs)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char *v = jstr(env, dn);
    entry_t *found = NULL;
    for (int i = 0; i < s->dir->n && found == NULL; i++)
        if (dn_eq(s->dir->entries[i].dn, v))
            found = &s->dir->entries[i];
    free(v);
    return JPTR(object_result(s->dir, found, NO_SUCH_OBJECT));
}

static jlong ldap_search(JNIEnv *env, jclass c, jlong p, jstring domain, jstring filter, jstring base,
                         jobjectArray attrs, jint scope, jint size_limit, jlong unused)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char *text = jstr(env, filter), *b = jstr(env, base), *d = jstr(env, domain);
    char *nbase = dn_norm(b), *ndomain = domain_dn(d), *wrapped = malloc(strlen(text) + 3);
    sprintf(wrapped, text[0] == '(' ? "%s" : "(%s)", text);
    const char *q = wrapped;
    filter_t *f = filter_parse(&q);
    result_t *r = result(OK);
    if (f == NULL || *q != 0) {
        char msg[600];
        snprintf(msg, sizeof msg, "Bad search filter: %.500s", text);
        set_sys_error(s, SYS_LDAP, msg);
        r->rc = SYS_ERROR;
    } else {
        int base_found = 0;
        r->search.dir = s->dir;
        __atomic_add_fetch(&s->dir->refs, 1, __ATOMIC_ACQ_REL);
        for (int i = 0; i < s->dir->n; i++) {
            entry_t *e = &s->dir->entries[i];
            base_found |= in_scope(e->ndn, nbase, 2);
            if ((size_limit > 0 && r->search.n >= size_limit) || !in_scope(e->ndn, nbase, scope)
                    || !in_scope(e->ndn, ndomain, 2) || !filter_match(f, s->dir, e))
                continue;
            r->search.hits = realloc(r->search.hits, (r->search.n + 1) * sizeof(entry_t *));
            r->search.hits[r->search.n++] = e;
        }
        if (!base_found)
            r->rc = NOT_FOUND;
    }
    filter_free(f);
    free(text);
    free(b);
    free(d);
    free(nbase);
    free(ndomain);
    free(wrapped);
    return JPTR(r);
}

static jlong search_next(JNIEnv *env, jclass c, jlong h)
{
    search_t *search = PTR(h);
    if (search->pos >= search->n) {
        result_t *r = result(NO_MORE);
        r->eof = 1;
        return JPTR(r);
    }
    return JPTR(object_result(search->dir, search->hits[search->pos++], OK));
}

static jlong search_count(JNIEnv *env, jclass c, jlong h)
{
    result_t *r = result(OK);
    r->num = ((search_t *)PTR(h))->n;
    return JPTR(r);
}

/* ---- NTLM and Kerberos: the stand-in's own plain forms, no real crypto ----
 * Every NTLM message: "NTLMSSP\0", its type and its flags (little-endian 32-bit), then
 * negotiate (1): domain\0 workstation\0; challenge (2): 8 random bytes;
 * authenticate (3): an 8-byte response, then user\0 domain\0 workstation\0, where the response is
 * FNV-1a 64 (little-endian) over the challenge followed by the password.
 * A Kerberos token is the text principal:password. */

#define NTLM_HEADER 16

static void put_le(unsigned char *b, uint64_t v, int n)
{
    for (int i = 0; i < n; i++)
        b[i] = (unsigned char)(v >> (8 * i));
}

static int ntlm_type(const unsigned char *m, int n)
{
    return n >= NTLM_HEADER && memcmp(m, "NTLMSSP", 8) == 0 ? m[8] | m[9] << 8 | m[10] << 16 | m[11] << 24 : -1;
}

static result_t *ntlm_message(int type, const unsigned char *flags, uint32_t new_flags,
                              const unsigned char *payload, int n)
{
    result_t *r = result(OK);
    r->nbytes = NTLM_HEADER + n;
    r->bytes = malloc(r->nbytes);
    memcpy(r->bytes, "NTLMSSP", 8);
    put_le(r->bytes + 8, type, 4);
    if (flags)
        memcpy(r->bytes + 12, flags, 4);
    else
        put_le(r->bytes + 12, new_flags, 4);
    memcpy(r->bytes + NTLM_HEADER, payload, n);
    return r;
}

static void ntlm_response(const unsigned char *challenge, const char *password, unsigned char *out)
{
    uint64_t h = 14695981039346656037ULL;
    for (int i = 0; i < 8; i++)
        h = (h ^ challenge[i]) * 1099511628211ULL;
    for (const unsigned char *p = (const unsigned char *)password; *p; p++)
        h = (h ^ *p) * 1099511628211ULL;
    put_le(out, h, 8);
}

/* Appends the strings, each with its NUL byte. */
static int put_strings(unsigned char *b, char **strings, int n)
{
    int len = 0;
    for (int i = 0; i < n; i++) {
        size_t l = strlen(strings[i]) + 1;
        memcpy(b + len, strings[i], l);
        len += (int)l;
        free(strings[i]);
    }
    return len;
}

static jlong ntlm_negotiate(JNIEnv *env, jclass c, jlong p, jint flags, jstring domain, jstring workstation)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    char *strings[] = { jstr(env, domain), jstr(env, workstation) };
    unsigned char *payload = malloc(strlen(strings[0]) + strlen(strings[1]) + 2);
    int n = put_strings(payload, strings, 2);
    result_t *r = ntlm_message(1, NULL, (uint32_t)flags, payload, n);
    free(payload);
    return JPTR(r);
}

static result_t *ntlm_challenge(JNIEnv *env, session_t *s, jbyteArray message, jlong len)
{
    int n;
    unsigned char *m = jbytes(env, message, len, &n), challenge[8];
    result_t *r;
    if (ntlm_type(m, n) != 1) {
        r = result(BAD_PACKET);
    } else {
        FILE *f = fopen("/dev/urandom", "rb");
        if (f == NULL || fread(challenge, 1, 8, f) != 8)
            for (int i = 0; i < 8; i++)
                challenge[i] = (unsigned char)rand();
        if (f)
            fclose(f);
        memcpy(s->challenge, challenge, 8);
        s->has_challenge = 1;
        r = ntlm_message(2, m + 12, 0, challenge, 8);
    }
    free(m);
    return r;
}

static jlong ntlm_get_challenge(JNIEnv *env, jclass c, jlong p, jbyteArray message, jlong len)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    return JPTR(ntlm_challenge(env, s, message, len));
}

static jlong ntlm_get_challenge2(JNIEnv *env, jclass c, jlong p, jbyteArray message, jlong len)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    result_t *r = ntlm_challenge(env, s, message, len);
    if (r->rc == OK) {
        s->handles = realloc(s->handles, (s->nhandles + 1) * sizeof *s->handles);
        memcpy(s->handles[s->nhandles++], s->challenge, 8);
        r->num = s->nhandles;
    }
    return JPTR(r);
}

static jlong ntlm_authenticate(JNIEnv *env, jclass c, jlong p, jint flags, jstring user, jstring domain,
                               jstring workstation, jstring password, jbyteArray challenge, jlong len)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    int n;
    unsigned char *m = jbytes(env, challenge, len, &n);
    result_t *r;
    if (ntlm_type(m, n) != 2 || n < NTLM_HEADER + 8) {
        r = result(BAD_PACKET);
    } else {
        char *pw = jstr(env, password);
        char *strings[] = { jstr(env, user), jstr(env, domain), jstr(env, workstation) };
        unsigned char *payload = malloc(8 + strlen(strings[0]) + strlen(strings[1]) + strlen(strings[2]) + 3);
        ntlm_response(m + NTLM_HEADER, pw, payload);
        int size = 8 + put_strings(payload + 8, strings, 3);
        r = ntlm_message(3, NULL, (uint32_t)flags, payload, size);
        free(payload);
        free(pw);
    }
    free(m);
    return JPTR(r);
}

static jlong ntlm_validate(JNIEnv *env, session_t *s, jbyteArray message, jlong len, const unsigned char *challenge)
{
    int n, rc;
    unsigned char *m = jbytes(env, message, len, &n), expected[8];
    entry_t *e = NULL;
    if (ntlm_type(m, n) != 3 || n < NTLM_HEADER + 9) {
        rc = BAD_PACKET;
    } else if (challenge == NULL) {
        rc = BAD_PARAM;
    } else if ((e = find_by_name(s->dir, CAT_USER, (char *)m + NTLM_HEADER + 8)) == NULL) {
        rc = INVALID_USER;
    } else {
        const char *password = first_value(e, A_PASSWORD);
        if (password)
            ntlm_response(challenge, password, expected);
        rc = password && memcmp(expected, m + NTLM_HEADER, 8) == 0 ? OK : LOGON_FAILURE;
    }
    free(m);
    return JPTR(object_result(s->dir, rc == OK ? e : NULL, rc));
}

static jlong ntlm_validate_user(JNIEnv *env, jclass c, jlong p, jbyteArray message, jlong len)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    return ntlm_validate(env, s, message, len, s->has_challenge ? s->challenge : NULL);
}

static jlong ntlm_validate_user2(JNIEnv *env, jclass c, jlong p, jbyteArray message, jlong len, jlong handle)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    return ntlm_validate(env, s, message, len, handle >= 1 && handle <= s->nhandles ? s->handles[handle - 1] : NULL);
}

static jlong kerberos_validate(JNIEnv *env, jclass c, jlong p, jbyteArray token, jlong len, jstring spn)
{
    SESSION(p, JPTR(result(BAD_SESSION)));
    int n;
    char *text = (char *)jbytes(env, token, len, &n), *colon = strchr(text, ':');
    jlong r;
    if (colon == NULL || colon == text) {
        set_sys_error(s, SYS_KERBEROS, "Malformed Kerberos token: expected principal:password");
        r = JPTR(result(SYS_ERROR));
    } else {
        *colon = 0;
        r = validate_user(s, text, colon + 1);
    }
    free(text);
    return r;
}

/* ---- registration ---- */

#define S "Ljava/lang/String;"
#define INT_ENTRY(id, value) { "get_" #id, "()I", (void *)get_##id },
#define STRING_ENTRY(id, value) { "get_" #id, "()" S, (void *)get_##id },

static JNINativeMethod constants[] = { INT_CONSTANTS(INT_ENTRY) STRING_CONSTANTS(STRING_ENTRY) };

#define RESULTS(name) \
    { "get_" #name "_resultcode", "(J)I", (void *)result_code }, \
    { #name "_wasSuccessful", "(J)Z", (void *)result_ok }, \
    { "delete_" #name, "(J)V", (void *)result_delete },

static JNINativeMethod api[] = {
    { "get_CDC_CODE_SUCCESS", "()I", (void *)code_success },
    { "ReturnCodes_getCdcCodeString", "(I)" S, (void *)code_string },
    RESULTS(ObjectResults) RESULTS(CountResults) RESULTS(LdapSearchHandleResults)
    RESULTS(ByteArrayResults) RESULTS(NtlmChallengeResults) RESULTS(AttributeIntResults)
    RESULTS(AttributeLongResults) RESULTS(AttributeStringResults) RESULTS(AttributeBoolResults)
    RESULTS(AttributeListResults)
    { "delete_SysErrorCodeResults", "(J)V", (void *)result_delete },
    { "get_ObjectResults_object", "(J)J", (void *)result_object },
    { "ObjectResults_isEOF", "(J)Z", (void *)result_eof },
    { "get_LdapSearchHandleResults_ldapSearchHandle", "(J)J", (void *)result_search },
    { "get_CountResults_count", "(J)J", (void *)result_long },
    { "ByteArrayResults_getBytes", "(J)[B", (void *)result_bytes },
    { "NtlmChallengeResults_getBytes", "(J)[B", (void *)result_bytes },
    { "get_NtlmChallengeResults_authHandle", "(J)J", (void *)result_long },
    { "get_AttributeIntResults_value", "(J)I", (void *)result_int },
    { "get_AttributeLongResults_value", "(J)J", (void *)result_long },
    { "get_AttributeStringResults_value", "(J)" S, (void *)result_string },
    { "get_AttributeBoolResults_value", "(J)Z", (void *)result_bool },
    { "get_AttributeListResults_STRING_ARRAY", "(J)[" S, (void *)result_list },
    { "get_SysErrorCodeResults_message", "(J)" S, (void *)result_string },
    { "get_SysErrorCodeResults_subsystem", "(J)I", (void *)result_subsystem },
    { "SysErrorCodeResults_hasNoSysErrorCode", "(J)Z", (void *)result_no_sys_error },
    { "new_cdcSession", "()J", (void *)new_session },
    { "delete_cdcSession", "(J)V", (void *)delete_session },
    { "cdcSession_setSessionOptionBlob", "(JI[BI)I", (void *)set_option_blob },
    { "cdcSession_setSessionOptionBool", "(JIZ)I", (void *)set_option_bool },
    { "cdcSession_getSessionOptionBlob", "(JI)J", (void *)get_option_blob },
    { "cdcSession_getSessionOptionBool", "(JI)J", (void *)get_option_bool },
    { "cdcSession_getLastSysError", "(J)J", (void *)last_sys_error },
    { "cdcSession_authValidatePlainTextUser", "(J" S S ")J", (void *)validate_plain },
    { "cdcSession_authValidatePlainTextUserCharArray", "(J" S "[C)J", (void *)validate_plain_chars },
    { "cdcSession_authValidateNtlmPlainTextUser", "(J" S "J" S S S S ")J", (void *)validate_ntlm_plain },
    { "cdcSession_validateUserGroup", "(J" S "[" S "I)I", (void *)validate_user_group },
    { "cdcSession_lookupObjectByName", "(J" S S ")J", (void *)lookup_by_name },
    { "cdcSession_lookupObjectByUnixId", "(JII)J", (void *)lookup_by_unix_id },
    { "cdcSession_lookupObjectBySid", "(J" S ")J", (void *)lookup_by_sid },
    { "cdcSession_lookupObjectByGuid", "(J" S ")J", (void *)lookup_by_guid },
    { "cdcObject_isCategory", "(JJ" S ")Z", (void *)object_is_category },
    { "cdcObject_getAttributeNames", "(JJ)J", (void *)object_attribute_names },
    { "cdcObject_getAttributeValueCount", "(JJ" S ")J", (void *)object_value_count },
    { "cdcObject_getAttributeInt", "(JJ" S ")J", (void *)object_int },
    { "cdcObject_getAttributeLong", "(JJ" S ")J", (void *)object_long },
    { "cdcObject_getAttributeString", "(JJ" S ")J", (void *)object_string },
    { "cdcObject_getAttributeBool", "(JJ" S ")J", (void *)object_bool },
    { "cdcObject_getAttributeList", "(JJ" S ")J", (void *)object_list },
    { "cdcObject_getAttributeBlob", "(JJ" S ")J", (void *)object_blob },
    { "cdcSession_ldapFetchObject", "(J" S S "[" S ")J", (void *)ldap_fetch },
    { "cdcSession_ldapSearchForObjects", "(J" S S S "[" S "IIJ)J", (void *)ldap_search },
    { "cdcLdapSearchHandle_getNextObject", "(J)J", (void *)search_next },
    { "cdcLdapSearchHandle_getNumberObjectsReturned", "(J)J", (void *)search_count },
    { "cdcSession_authMakeNtlmNegotiate", "(JI" S S ")J", (void *)ntlm_negotiate },
    { "cdcSession_authGetNtlmChallenge", "(J[BJ)J", (void *)ntlm_get_challenge },
    { "cdcSession_authGetNtlmChallenge2", "(J[BJ)J", (void *)ntlm_get_challenge2 },
    { "cdcSession_authMakeNtlmAuthenticate", "(JI" S S S S "[BJ)J", (void *)ntlm_authenticate },
    { "cdcSession_authValidateNtlmUser", "(J[BJ)J", (void *)ntlm_validate_user },
    { "cdcSession_authValidateNtlmUser2", "(J[BJJ)J", (void *)ntlm_validate_user2 },
    { "cdcSession_authValidateKerberosUser", "(J[BJ" S ")J", (void *)kerberos_validate },
};

static int register_natives(JNIEnv *env, const char *name, JNINativeMethod *methods, int n)
{
    jclass c = (*env)->FindClass(env, name);
    return c != NULL && (*env)->RegisterNatives(env, c, methods, n) == 0;
}

#define COUNT(a) ((int)(sizeof(a) / sizeof((a)[0])))

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    if (!register_natives(env, "com/telravio/dc/internal/japi/CdcApiJNI", constants, COUNT(constants))
            || !register_natives(env, "com/telravio/dc/internal/japi/CdcApiJNI", api, COUNT(api))
            || !register_natives(env, "com/telravio/dc/japi/CdcJNI", constants, COUNT(constants)))
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
