// Stand-in for the host version manager's line of development (a branch or a workspace).
package atg.versionmanager;

/**
 * A line of development.
 */
public class DevelopmentLine {
}
