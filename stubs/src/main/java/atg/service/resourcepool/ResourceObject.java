// Stand-in for the host resource pool's handle on one pooled resource.
package atg.service.resourcepool;

/**
 * Holds one resource of a ResourcePool.
 */
public class ResourceObject {

  private final Object mResource;

  ResourceObject(Object pResource) {
    mResource = pResource;
  }

  /**
   * @return the pooled resource
   */
  public Object getResource() {
    return mResource;
  }
}
