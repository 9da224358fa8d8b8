/* Stand-in for the SmartFox SFS2X Java client API, which no registry serves: only the members this project calls. */
package sfs2x.client.entities.data;

/** A point in the area of interest; only its type is used. */
public class Vec3D {
}
