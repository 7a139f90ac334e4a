package javax.a;

/**
 * What a module is given when the web app starts: the container it registers its services in.
 */
public interface d
{
	c a();
}
