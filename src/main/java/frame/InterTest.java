/*
 * Declares the two run entry points, one of which takes a parameter map.
 */
package frame;

import java.util.Map;

public abstract interface InterTest { 

    public abstract void run(Map<Object,Object> paramList);
    public abstract void run();

}
