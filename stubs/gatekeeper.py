# Stand-in for the gatekeeper server.
import hashlib, json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        target = bytes.fromhex(json.loads(self.rfile.read(int(self.headers["Content-Length"])))["target"])
        work = 0
        while hashlib.sha256(work.to_bytes(8, "big") + target).digest()[0]:
            work += 1
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(json.dumps({"work": work.to_bytes(8, "big").hex()}).encode())


HTTPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()
