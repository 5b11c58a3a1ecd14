/*
 * Holds an a_2 reference and a private String-to-Any hash map.
 */
package registry

import app.graph.a_2

class InstanceRegistry(private val _koin: a_2) {
    private val instances = HashMap<String, Any>()

}
