package z3;

import ca.RouteCallbacks.BatchResultListener;
import ca.RouteCallbacks.ResultListener;
import ca.RouteCallbacks.RetryListener;

import com.didi.hawiinav.v2.request.planner.INaviPlanner;

import x3.BasicPlanner;
import x3.BatchPlanner;
import x3.GuidancePlanner;
import x3.RecoveryPlanner;
import x3.RerouterPlanner;
import x3.RoutePlanner;
import x3.SelfDrivingRouteRequesterEleven;
import x3.SimulationPlanner;
import x3.StreamPlanner;

import y3.PlanInput;
import y3.PlanOptions;

public class NaviPlannerFactory {

  /**
   * Each factory method builds its planner right away and returns a wrapper that forwards execute
   * and cancel to it.
   */
  public static INaviPlanner createRoutePlanner(
      final PlanInput in,
      final PlanOptions options,
      final ResultListener out) {
    return new INaviPlanner() {
      RoutePlanner planner = new RoutePlanner(in, options, out);

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }

  public static INaviPlanner createSimulationPlanner(
      final PlanInput in,
      final PlanOptions options,
      final ResultListener out) {
    return new INaviPlanner() {
      SimulationPlanner planner = new SimulationPlanner(in, options, out);

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }

  /**
   * This planner takes no result listener, unlike the route and simulation variants.
   */
  public static INaviPlanner createBasicPlanner(
      final PlanInput in,
      final PlanOptions options) {
    return new INaviPlanner() {
      BasicPlanner planner = new BasicPlanner(in, options);

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }

  public static INaviPlanner createRerouterPlanner(
      final PlanInput in,
      final PlanOptions options,
      final ResultListener out) {
    return new INaviPlanner() {
      RerouterPlanner planner = new RerouterPlanner(in, options, out);

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }

  public static INaviPlanner createBatchPlanner(
      final PlanInput in,
      final PlanOptions options,
      final BatchResultListener out, final RetryListener retry,
      final int netWork) {
    return new INaviPlanner() {
      // The wrapper's field initializer runs before the instance block below, so the planner
      // exists when retry and network are set.
      BatchPlanner planner = new BatchPlanner(in, options, out);

      {
        // Retry listener and network value are applied before the caller can invoke execute.
        planner.setRetryListener(retry);
        planner.setNetwork(netWork);
      }

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }


  public static INaviPlanner createGuidancePlanner(
      final PlanInput in,
      final PlanOptions options,
      final ResultListener out) {
    return new INaviPlanner() {
      GuidancePlanner planner = new GuidancePlanner(in, options, out);

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }

  public static INaviPlanner createRecoveryPlanner(
      final PlanInput in,
      final PlanOptions options,
      final BatchResultListener out) {
    // Recovery reports through a batch listener but, unlike batch and stream planners, gets no
    // retry listener or network value.
    return new INaviPlanner() {
      RecoveryPlanner planner = new RecoveryPlanner(in, options, out);

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }

  public static INaviPlanner createStreamPlanner(
      final PlanInput in,
      final PlanOptions options,
      final BatchResultListener listener, final RetryListener retryListener,
      final int netWork) {
    return new INaviPlanner() {
      // Set up like the batch planner: created with the listener, then given retry listener and
      // network in the initializer block.
      StreamPlanner planner = new StreamPlanner(in, options, listener);

      {
        planner.setRetryListener(retryListener);
        planner.setNetwork(netWork);
      }

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }

  public static INaviPlanner createOfflinePlanner(
      final PlanInput in,
      final PlanOptions options,
      final ResultListener out) {
    return new INaviPlanner() {
      // The offline variant is served by SelfDrivingRouteRequesterEleven with the same input,
      // options and listener.
      SelfDrivingRouteRequesterEleven planner = new SelfDrivingRouteRequesterEleven(in, options, out);

      @Override
      public void execute() {
        planner.execute();
      }

      @Override
      public void cancel() {
        planner.cancel();
      }
    };
  }
}
