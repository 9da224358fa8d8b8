/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.entities.variables;

/** Only the type is used. */
public interface UserVariable {
}
