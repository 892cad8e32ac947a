// Stand-in for the host's pool of reusable resources.
package atg.service.resourcepool;

import atg.nucleus.GenericService;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands out free resources, creating a new one through createResource when none is free, and
 * takes them back.
 */
public abstract class ResourcePool extends GenericService {

  private final Deque<ResourceObject> mFree = new ArrayDeque<ResourceObject>();

  private final Set<ResourceObject> mCheckedOut = new HashSet<ResourceObject>();

  /**
   * @return a new resource for the pool
   */
  public abstract Object createResource() throws ResourcePoolException;

  /**
   * Hands out a free resource, or a new one when none is free.
   *
   * @param pOwner who takes the resource, for messages
   */
  public synchronized ResourceObject checkOut(String pOwner) throws ResourcePoolException {
    ResourceObject resource = mFree.poll();
    if (resource == null) {
      resource = new ResourceObject(createResource());
    }
    mCheckedOut.add(resource);
    return resource;
  }

  /**
   * Takes back a resource handed out by checkOut, so it can be handed out again.
   *
   * @throws ResourcePoolException when the resource is not checked out from this pool
   */
  public synchronized void checkIn(ResourceObject pResource) throws ResourcePoolException {
    if (!mCheckedOut.remove(pResource)) {
      throw new ResourcePoolException("Resource not checked out from " + getAbsoluteName());
    }
    mFree.push(pResource);
  }
}
